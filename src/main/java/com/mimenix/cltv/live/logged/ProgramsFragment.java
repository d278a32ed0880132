/*
 * Shows one channel's programs for one day, and reloads whenever a TV_TIME_FOCUS_CHANGE FocusEvent
 * brings a new Time. The Time's channel id and day form the request path. The reply, with a live
 * placeholder item put first, is tagged with position, size and the Time's view id, then shown
 * through a fresh adapter. Click events start LiveTvPlayerActivity, either for the stored Time's
 * live channel or for a Card carried by the event, and then close the hosting activity. Nothing is
 * requested until the first focus event arrives.
 */
package com.mimenix.cltv.live.logged;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Time;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.widget.TvLoggedPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class ProgramsFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    private VegaBindAdapter mAdapter;

    /**
     * The last focused Time. It is null until the first focus event, and read by loadDataToview
     * and by the watch-live click.
     */
    private Time time;

    @Override
    protected void initView(Bundle saveInstanceState) {
        mRecycler.addItemDecoration(new TvLoggedPaddingItemDecoration());
        mRecycler.getRecyclerView().setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
    }

    private void loadDataToview(final List<TvProgram> programList) {
        // The live placeholder is inserted at index 0, which shifts every server item by one. For
        // example, 3 programs from the server give size 4 and positions 0 to 3, with the first
        // program at 1.
        TvProgram liveTvProgram = new TvProgram();
        liveTvProgram.setLive(true);
        // This inserts into the given list itself, so the caller's list must accept insertion.
        programList.add(0, liveTvProgram);
        int count = 0;
        for (TvProgram item : programList) {
            item.setSize( programList.size());
            item.setPosition(count);
            // The view id comes from the Time held when the reply arrives.
            item.setViewId(time.getViewId());
            count++;
        }

        // A fresh adapter is used either way, and the previous one is emptied first.
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        } else {
            mAdapter.clear();

            mAdapter = new VegaBindAdapter();
        }

        mAdapter.addAllDataObject(programList);
        mRecycler.setAdapter(mAdapter);

        Handler mHandler = new Handler();
        // The font is applied 100 ms after the new adapter is set.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgramsFragment.this.loadFont();
            }
        }, 100);
    }

    private void loadData(Time time) {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_LOGGED_PROGRAM)
                .addSubPath(time.getChannelId() + "/day/" + time.getTime())
                .dataType(new TypeToken<VegaObject<List<TvProgram>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<TvProgram>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<List<TvProgram>> object) {
                        // A null response leaves the previous list on screen.
                        if (object != null) {
                            List<TvProgram> programList = object.getData();

                            // A null or empty day shows only the placeholder row.
                            if (programList == null) {
                                programList = new ArrayList<TvProgram>();
                            }
                            loadDataToview(programList);

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                    }

                })
                .container(this)
                .doRequest();
    }


    @Override
    public void handleEvent(Object object) {


        if (object instanceof FocusEvent) {
            FocusEvent focusEvent = (FocusEvent) object;
            if (focusEvent.getType() == FocusEvent.Type.TV_TIME_FOCUS_CHANGE) {
                // Each focus change replaces the stored Time before the new request starts.
                time = (Time) focusEvent.getData();

                if (time != null) {
                    loadData(time);
                }
            }

        }

        if (object instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) object;
            if (clickEvent.getType() == ClickEvent.Type.WATCH_LIVE_ON_LOGGED_LIST) {
                // Without a focused Time there is no channel to play, so the click is ignored.
                if (time==null) {
                    return;
                }
                // posMenu is reset to 0 on both paths before the player opens.
                Utils.posMenu = 0;
                Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                Bundle bundle = new Bundle();
                // The card carries only the channel id and the LIVE_CHANNEL type.
                Card card = new Card();
                card.setId(time.getChannelId());
                card.setDataType(Type.LIVE_CHANNEL);
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().finish();
            }

            if (clickEvent.getType() == ClickEvent.Type.WATCH_LOGGED_LIST) {
                Utils.posMenu = 0;
                // The event payload is expected to be a Card.
                Card card = (Card) clickEvent.getPayLoad();

                Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().finish();
            }

        }
        // The superclass handles the event after this fragment's own handling. This call is not
        // reached when a watch-live click returns early for lack of a Time.
        super.handleEvent(object);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_logged_times;
    }

}
