/*
 * Leanback browse screen listing the works tied to one actor, one horizontal row per group.
 * onCreate configures a header-less look, installs the row adapter with a single empty placeholder
 * row, then requests ACTOR_DETAIL for the id in Utils.actorID. A successful response replaces the
 * rows with the actor's groups and passes the profile to the hosting ActorActivity. A click maps
 * the item to a Card and opens the screen for its type.
 */
package com.mimenix.cltv.actor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseBrowseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.base.CustomArrayObjectAdapter;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.ActorModel;
import com.mimenix.cltv.model.ActorObject;
import com.mimenix.cltv.model.ActorObjectDetail;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.mapper.SearchModelCardMapper;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.elearning.detail.ElearningDetailActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorFragment extends BaseBrowseFragment {
    /**
     * Outer adapter holding one ListRow per group; setupAdapter creates it, and setupRowAdapter
     * later clears and refills it.
     */
    private CustomArrayObjectAdapter mRowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUIElements();
        // Must run before loadDetailActor so mRowsAdapter exists before any response is applied.
        setupAdapter();
        loadDetailActor();
    }

    private void setupUIElements() {
        // Hides the side header panel, so there is no header to return to on back.
        setHeadersState(HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(false);

        // set fastLane (or headers) background color
        setBrandColor(getResources().getColor(R.color.black));
    }

    public void loadDetailActor() {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a string and read from the static Utils.actorID, which has to be set
        // before this fragment is created.
        params.put("id", Utils.actorID + "");
        // The type token makes the response parse as VegaObject<ActorModel>. The callback shows a
        // loading indicator on start and hides it on both error and finish.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ACTOR_DETAIL).params(params)
                .dataType((new TypeToken<VegaObject<ActorModel>>() {
                }).getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<ActorModel>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("LALALA", String.valueOf(e.getMessage()));
                        hideLoading();

                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(final VegaObject<ActorModel> response) {
                        hideLoading();
                        // A null response or null data leaves the placeholder row and the profile
                        // views unchanged.
                        if (response != null) {
                            ActorModel actor = response.getData();
                            if (actor != null) {
                                // Rows are built before the profile is filled; a null list skips
                                // the rows but the profile is still filled.
                                if (actor.getData() != null) {
                                    loadData(actor.getData());
                                }

                                // The cast requires this fragment to be hosted by ActorActivity.
                                ActorActivity aa = (ActorActivity) getActivity();
                                aa.fillDataActorInfo(actor);
                            }

                        }
                    }
                }).container(this).doRequest();
    }


    private void setupAdapter() {
        try {
            ListRowPresenter listRowPresenter = new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL);
            listRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new CustomArrayObjectAdapter(listRowPresenter);
            // Placeholder row with an empty header and no items; setupRowAdapter clears it once a
            // response brings at least one group.
            mRowsAdapter.add(new ActorListRow(new HeaderItem(""), new ArrayObjectAdapter(), new ActorObject()));
            setAdapter(mRowsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set on item clicked listener...
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder viewHolder,Object object,RowPresenter.ViewHolder rowViewHolder,Row row) {
                // Every item in the rows built here is an ActorObjectDetail, which the mapper
                // turns into a Card carrying the data type checked below.
                ActorObjectDetail aod = (ActorObjectDetail) object;
                SearchModelCardMapper searchModelCardMapper = new SearchModelCardMapper();
                Card card = searchModelCardMapper.transform(aod);
                // Each type check is a separate if, so a card whose type matches none of them
                // opens nothing. Each screen receives the card as a Serializable under the key
                // BUNDER_CARD, and CLIP goes straight to the player instead of a detail screen.
                if (card.getDataType() == Type.LIVE_CHANNEL) {
                    Intent moveToVideoPlayer = new Intent(getActivity(), LiveTvPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    moveToVideoPlayer.putExtras(bundle);
                    startActivity(moveToVideoPlayer);
                }
                if (card.getDataType() == Type.FILM) {
                    Intent moveToVideoPlayer = new Intent(getActivity(), FilmDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    moveToVideoPlayer.putExtras(bundle);
                    startActivity(moveToVideoPlayer);
                }
                if (card.getDataType() == Type.SHOW) {
                    Intent moveToVideoPlayer = new Intent(getActivity(), ProgramDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    moveToVideoPlayer.putExtras(bundle);
                    startActivity(moveToVideoPlayer);
                }if (card.getDataType() == Type.CLIP) {
                    Intent moveToVideoPlayer = new Intent(getActivity(), FilmPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    moveToVideoPlayer.putExtras(bundle);
                    startActivity(moveToVideoPlayer);
                }if (card.getDataType() == Type.COURSE) {
                    Intent moveToVideoPlayer = new Intent(getActivity(), ElearningDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    moveToVideoPlayer.putExtras(bundle);
                    startActivity(moveToVideoPlayer);
                }
            }
        });
    }

    private void loadData(List<ActorObject> data) {
        // An empty list keeps the placeholder row; the caller has already ruled out null.
        if (data.size() != 0) {
            setupRowAdapter(data);
        }
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
    }

    private void createRows(List<ActorObject> listrows) {
        // Rows are appended in the order of the response list.
        for (ActorObject actorObject : listrows) {
            mRowsAdapter.add(createCardRow(actorObject));
        }
    }

    private ListRow createCardRow(ActorObject actorObject) {
        ArrayObjectAdapter listRowAdapter;

        // Each row gets its own selector and adapter, with the group title as header and the
        // ActorObject kept on the row.
        ActorPresenterSeletor seletor = new ActorPresenterSeletor(getActivity());
        listRowAdapter = new ArrayObjectAdapter(seletor);
        List<ActorObjectDetail> cards = actorObject.getLists();
        for (ActorObjectDetail ca : cards) {
            listRowAdapter.add(ca);
        }

        return new ActorListRow(new HeaderItem(actorObject.getTitle()), listRowAdapter, actorObject);
    }

    private void setupRowAdapter(List<ActorObject> listrow) {
        if (listrow == null || listrow.size() <= 0)
            return;

        // Clearing first removes the placeholder and any rows from an earlier load, so a repeated
        // response does not duplicate rows. For example, the placeholder plus a two-group response
        // ends with exactly two rows.
        if (mRowsAdapter.size() > 0) {
            mRowsAdapter.clear();
        }

        createRows(listrow);
    }
}
