/*
 * Shows the details of one film and the list of its seasons, built from a film carried by a season
 * selection event rather than from arguments. handleEvent takes the film from a
 * SEASON_ITEM_SELECTED_DATA_TRANSFER event and calls loadFilmToView. That method sends a
 * background change event, fills the title, rating, year, duration, age, quality, subtitle and
 * badge views, then calls loadListSeason, which fills the list and focuses the chosen season. An
 * episode click event builds a Card for the clicked episode, carrying the current film as payload,
 * and starts the player; this needs film to have been set by an earlier transfer event.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.widget.PaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.util.EventUtil;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ElearningSeasonSelectorListFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.containerView)
    View containerView;
    @BindView(R.id.cliptv_production)
    TextView txtCliptvProduction;

    @BindView(R.id.logo)
    ImageView imgLogo;

    @BindView(R.id.txt_dot_age)
    ImageView ageDot;

    @BindView(R.id.name_eng)
    TextView txtNameEn;

    @BindView(R.id.name_vi)
    TextView txtNameVi;


    //info
    @BindView(R.id.year)
    TextView txtYear;
    @BindView(R.id.time)
    TextView txtTime;
    @BindView(R.id.txtAge)
    TextView txtAge;
    @BindView(R.id.txtHd)
    TextView txtHd;
    @BindView(R.id.txtVi)
    TextView txtVi;
    @BindView(R.id.txtEn)
    TextView txtEn;

    @BindView(R.id.imgPresent)
    ImageView imgPresent;
    @BindView(R.id.rated)
    LinearLayout llRate;
    @BindView(R.id.tvRateCount)
    TextView tvRateCount;

    /**
     * Created on the first season load and reused after that.
     */
    private VegaBindAdapter mAdapter;
    /**
     * Set only from the transfer event; the episode click handler also reads it.
     */
    private Film film;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_season_selector_list;
    }

    /**
     * Only the list is prepared here; details and seasons fill in when a transfer event delivers a
     * film.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.addItemDecoration(new PaddingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }



    private void loadFilmToView() {
        FontHelperShared.getDefault(getActivity()).setMediumFont(txtNameEn);
        FontHelperShared.getDefault(getActivity()).setMediumFont(txtNameVi);
        if (film != null) {
            // Asks listeners of background events to show this film's cover.
            sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_FILM_COVER, film));
            containerView.setVisibility(View.VISIBLE);
            // A film with no ratings hides the rating row.
            if (film.getTotal_rate() != 0) {
                llRate.setVisibility(View.VISIBLE);
                // Rounds to one decimal: 7.46 becomes 74.6, rounds to 75 and shows as 7.5; 9.96
                // becomes 10.0, which the check below shows as 10.
                String rate = Math.round(film.getAverage_rate() * 10) / 10.0 + "";
                if (rate.contains("10."))
                    tvRateCount.setText("10");
                else
                    tvRateCount.setText(rate);
                Drawable dot = getResources().getDrawable(R.drawable.circle_dot);
                int width = Utils.convertDpToPixel(getActivity(), 4);
                dot.setBounds(0, 0, width, width);
            } else {
                llRate.setVisibility(View.GONE);
            }
            txtNameVi.setText(film.getTitle());


            // For films not marked as series this sets the duration, but the duration check
            // further down runs for every film and decides the final text and visibility.
            if (film.is_series() != 1) {
                if (film.getDuration() != null)
                    txtTime.setText(film.getDuration());
                else
                    txtTime.setVisibility(View.GONE);
            }

            if (film.getPublished_year() != null && film.getPublished_year().length() > 0) {
                txtYear.setVisibility(View.VISIBLE);
                txtYear.setText(film.getPublished_year());
            } else {
                txtYear.setVisibility(View.GONE);
            }

            if (film.getDuration() != null && film.getDuration().length() > 0) {
                txtTime.setVisibility(View.VISIBLE);
                txtTime.setText(film.getDuration());
            } else {
                txtTime.setVisibility(View.GONE);
            }

            // Only ages 16 and 18 show the age label and dot; any other value hides both.
            if (film.getAge() == 16 || film.getAge() == 18) {
                txtAge.setVisibility(View.VISIBLE);
                ageDot.setVisibility(View.VISIBLE);
                if (film.getAge() == 16) {
                    txtAge.setText("16");
                } else {
                    txtAge.setText("18");
                }
            } else {
                txtAge.setVisibility(View.GONE);
                ageDot.setVisibility(View.GONE);
            }


            if (film.getHd_mode() != null && film.getHd_mode().length() > 0) {
                txtHd.setVisibility(View.VISIBLE);
                // Quality text is shown upper-cased, so "hd" appears as "HD".
                txtHd.setText(film.getHd_mode().toUpperCase());
            } else {
                txtHd.setVisibility(View.GONE);
            }

            // Both subtitle badges start hidden; each is shown if any subtitle title contains "vi"
            // or "en" ignoring case, so one title can show both.
            txtVi.setVisibility(View.GONE);
            txtEn.setVisibility(View.GONE);
            if (film.getSub_mode() != null && film.getSub_mode().size() > 0) {
                for (Sub sub : film.getSub_mode()) {
                    if (sub.getTitle().toLowerCase().contains("vi")) {
                        txtVi.setVisibility(View.VISIBLE);
                    }
                    if (sub.getTitle().toLowerCase().contains("en")) {
                        txtEn.setVisibility(View.VISIBLE);
                    }
                }

            }
            // Only a value of 1 shows the present image.
            if (film.getIs_present() == 1) {
                imgPresent.setVisibility(View.VISIBLE);
            } else {
                imgPresent.setVisibility(View.GONE);
            }


            // With a logo, the original title is left empty. Without one, it shows unless the film is
            // marked to show only its title.
            if (film.getLogo() != null && film.getLogo().length() > 0) {
                imgLogo.setVisibility(View.VISIBLE);
                txtNameEn.setText("");
                Glide.with(getActivity())
                        .load(film.getLogo())
                        .into(imgLogo);
            } else {
                imgLogo.setVisibility(View.GONE);
                if (!film.isShowOnlyTitle()) {
                    txtNameEn.setVisibility(View.VISIBLE);
                    txtNameEn.setText(film.getTitle_original());
                } else
                    txtNameEn.setVisibility(View.GONE);
            }

            // Only a value of 1 shows the production label.
            if (film.getProduct_by_myself() == 1)
                txtCliptvProduction.setVisibility(View.VISIBLE);
            else
                txtCliptvProduction.setVisibility(View.GONE);

            // The season list is loaded last, after all detail views are set.
            loadListSeason();

        }else{
            // No film to show
            mRecycler.setVisibility(View.GONE);
            sendEvent(new NotifyEvent(NotifyEvent.Type.HIDE_VIDEO_INSEASON));

        }
    }

    private void loadListSeason() {
        // The seasons come from the film itself, as stored before the transfer event was sent.
        List<Season> mList = film.getSeasonList();
        if (mList != null && mList.size() > 0) {
            for (Season season : mList) {
                // Every season is switched to the TEXT type before being handed to the adapter.
                season.setType(Season.Type.TEXT);
            }
            loadDataToview(mList);
        } else {
            // An empty or missing season list hides the list and sends the same hide event as a
            // missing film.
            mRecycler.setVisibility(View.GONE);
            sendEvent(new NotifyEvent(NotifyEvent.Type.HIDE_VIDEO_INSEASON));

        }
        // Focus moves to the film's selected season index even when the list was just hidden.
        UiUtil.focusToPosition(mRecycler, film.getCurrentSeasonSelected());

    }

    private void loadDataToview(List<Season> mList) {
        if (mAdapter == null)
            mAdapter = new VegaBindAdapter();
        else
            mAdapter.clear();

        mAdapter.addAllDataObject(mList);
        // The adapter is set and the list shown on every load, undoing a hide left by an earlier
        // empty film.
        mRecycler.setAdapter(mAdapter);
        mRecycler.setVisibility(View.VISIBLE);

    }


    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        // Only a non-null ClickEvent taken from the event is handled.
        ClickEvent clickEvent = EventUtil.getEventData(object, ClickEvent.class);
        if (clickEvent != null) {
            if (clickEvent.getType() == ClickEvent.Type.SEASON_ITEM_SELECTED_DATA_TRANSFER) {
                // A transfer event replaces the shown film entirely and redraws every detail view.
                film = (Film) clickEvent.getPayLoad();
                loadFilmToView();
            }
            if (clickEvent.getType() == ClickEvent.Type.FILM_CLIP_IN_SEASON_CLICK) {
                // The recommendation source is recorded as next episode before the player opens.
                MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.NEXT_EP);
                Film clickFilm = (Film) clickEvent.getPayLoad();
                Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                Card c=new Card() ;
                c.setId(clickFilm.getId());
                // The card is marked to continue only when the clicked episode has a suggest entry
                // that is not finished.
                if(clickFilm.getSuggest()!=null && !clickFilm.getSuggest().isFinish())
                    c.setContinue(true);

                c.setDataType(Type.FILM);
                // The card's id is the clicked episode's, but its payload is the current film
                // carrying the episode's suggest entry.
                film.setSuggest(clickFilm.getSuggest());
                c.setPayLoad(film);
                Bundle bundle = new Bundle();
                // The player receives the card under the same "BUNDER_CARD" key the fragments
                // above read their film from.
                bundle.putSerializable("BUNDER_CARD", c);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

}
