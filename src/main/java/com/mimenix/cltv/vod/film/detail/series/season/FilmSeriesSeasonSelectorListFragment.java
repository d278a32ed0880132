/*
 * Shows the header of a series detail page and its list of seasons for the film that arrives in a
 * SEASON_ITEM_SELECTED_DATA_TRANSFER click event, and starts playback when an episode click event
 * arrives. handleEvent stores that film, loadFilmToView fills the rating, nation, year, duration,
 * age, HD, subtitle and logo views from it, and loadListSeason then passes its seasons to the
 * recycler through loadDataToview. When the film or its season list is absent, the list is hidden
 * and a HIDE_VIDEO_INSEASON notification is sent so the episode list can hide too. Episode
 * playback reads the stored film, so a transfer event has to come before any episode click.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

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
import com.mimenix.cltv.ClTvApplication;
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

public class FilmSeriesSeasonSelectorListFragment extends BaseFragment {

    @BindView(R.id.cliptv_production)
    TextView txtCliptvProduction;
    @BindView(R.id.logo)
    ImageView imgLogo;
    @BindView(R.id.name_eng)
    TextView txtNameEn;
    @BindView(R.id.name_vi)
    TextView txtNameVi;
    @BindView(R.id.nation)
    TextView txtNation;
    @BindView(R.id.year)
    TextView txtYear;
    @BindView(R.id.time)
    TextView txtTime;
    @BindView(R.id.txt_dot_age)
    ImageView ageDot;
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

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.containerView)
    View containerView;

    /**
     * Series currently shown; replaced only by a transfer event in handleEvent and read again when
     * an episode is clicked.
     */
    private Film film;
    /**
     * Created on the first load, then reused, cleared and refilled for each new film.
     */
    private VegaBindAdapter mAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Set up once per view; the decoration and zero scrollbar size apply to every adapter
        // later set on the list.
        mRecycler.addItemDecoration(new PaddingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_series_season_selector_list;
    }

    private void loadFilmToView() {
        FontHelperShared.getDefault(getActivity()).setMediumFont(txtNameEn);
        FontHelperShared.getDefault(getActivity()).setMediumFont(txtNameVi);
        // With no film, only the season list is hidden and HIDE_VIDEO_INSEASON is sent; the header
        // views keep whatever they last showed.
        if (film != null){
            // Asks for the background to switch to this film's cover before the header is filled.
            sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_FILM_COVER,film));
            containerView.setVisibility(View.VISIBLE);
            // A rating total of zero hides the rating block and also removes the dot drawn before
            // the nation text.
            if(film.getTotal_rate() != 0){
                llRate.setVisibility(View.VISIBLE);
                // Rounds the average to one decimal: 7.46 becomes 74.6, rounds to 75, and is shown
                // as 7.5.
                String rateCount = (Math.round(film.getAverage_rate()*10 )/10.0) + "" ;
                // An average that rounds up to ten, such as 9.96 giving 100 and then 10.0, is
                // shown as a plain 10.
                if(rateCount.contains("10.")){
                    tvRateCount.setText("10");
                }else{
                    tvRateCount.setText(rateCount);
                }
                // A 4 dp circle becomes the nation text's left drawable; setBounds is needed
                // because setCompoundDrawables uses the bounds already set on the drawable.
                Drawable bgdraw = getResources().getDrawable(R.drawable.circle_dot);
                int dot_width = Utils.convertDpToPixel(getActivity(),4);
                bgdraw.setBounds(0, 0, dot_width, dot_width);
                txtNation.setCompoundDrawables(bgdraw, null, null, null);
            }else {
                llRate.setVisibility(View.GONE);
                txtNation.setCompoundDrawables(null, null, null, null);
            }

            //Title
            txtNameVi.setText(film.getTitle());
            //Nation
            if (film.getNation() != null && film.getNation().length() > 0){
                txtNation.setText(film.getNation());
                txtNation.setVisibility(View.VISIBLE);
            }else {
                txtNation.setVisibility(View.GONE);
            }

            //Time
            if (film.is_series() != 1) {
                // For a film that is not a series the duration text is set here; its visibility is
                // decided again below from the same value.
                if (film.getDuration() != null) {
                    String duration = film.getDuration();
                    txtTime.setText(duration);
                } else {
                    txtTime.setVisibility(View.GONE);
                }
            }

            //Year
            if (film.getPublished_year() != null && film.getPublished_year().length() > 0){
                txtYear.setText(film.getPublished_year());
                txtYear.setVisibility(View.VISIBLE);
            }else {
                txtYear.setVisibility(View.GONE);
            }

            // Final say on the duration view: shown only when the text is non-empty, for series
            // and single films alike.
            if (film.getDuration() != null && film.getDuration().length() > 0){
                txtTime.setText(film.getDuration());
                txtTime.setVisibility(View.VISIBLE);
            }else {
                txtTime.setVisibility(View.GONE);
            }
            // Only ages 16 and 18 get a badge and its dot; any other age, zero included, hides
            // both.
            if (film.getAge() == 16 || film.getAge() == 18) {
                txtAge.setVisibility(View.VISIBLE);
                ageDot.setVisibility(View.VISIBLE);
                //Age
                if (film.getAge() == 16) {
                    txtAge.setText("16");
                } else {
                    txtAge.setText("18");
                }
            }else {
                txtAge.setVisibility(View.GONE);
                ageDot.setVisibility(View.GONE);
            }

            //HD Mode
            if (film.getHd_mode() != null && film.getHd_mode().length() > 0){
                // The HD mode is upper-cased for display, so hd is shown as HD.
                txtHd.setText(film.getHd_mode().toUpperCase());
                txtHd.setVisibility(View.VISIBLE);
            }else {
                txtHd.setVisibility(View.GONE);
            }

            //Sub
            txtVi.setVisibility(View.GONE);
            // Both subtitle badges start hidden so badges from a previous film do not carry over;
            // each Sub title is then matched by lowercase substring, so a single entry can turn on
            // both.
            txtEn.setVisibility(View.GONE);
            if (film.getSub_mode() != null && film.getSub_mode().size() > 0){
                for (Sub s : film.getSub_mode()){
                    if (s.getTitle().toLowerCase().contains("vi")){
                        txtVi.setVisibility(View.VISIBLE);
                    }
                    if (s.getTitle().toLowerCase().contains("en")){
                        txtEn.setVisibility(View.VISIBLE);
                    }
                }
            }

            //Is Present
            if (film.getIs_present() == 1){
                // Only the value 1 shows the present icon.
                imgPresent.setVisibility(View.VISIBLE);
            }else {
                imgPresent.setVisibility(View.GONE);
            }

            // A logo image takes the place of the original-title text; without one, the original
            // title is shown unless the film asks for its title only.
            if (film.getLogo() != null && film.getLogo().length() > 0){
                imgLogo.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(film.getLogo()).into(imgLogo);
            }else {
                imgLogo.setVisibility(View.GONE);
                if(!film.isShowOnlyTitle()){
                    txtNameEn.setText(film.getTitle_original());
                    txtNameEn.setVisibility(View.VISIBLE);
                }else {
                    txtNameEn.setVisibility(View.GONE);
                }
            }
            if (film.getProduct_by_myself() == 1){
                txtCliptvProduction.setVisibility(View.VISIBLE);
            }else {
                txtCliptvProduction.setVisibility(View.GONE);
            }
            // Seasons are loaded last, after every header view has been filled.
            loadListSeason();
        }else {
            mRecycler.setVisibility(View.GONE);
            sendEvent(new NotifyEvent(NotifyEvent.Type.HIDE_VIDEO_INSEASON));
        }
    }

    /**
     * Marks every season with the TEXT type before handing the list to the adapter, or hides the
     * list and notifies listeners when there are none. Focus moves to the film's current season
     * index in either case.
     */
    private void loadListSeason() {
        List<Season> seasons = film.getSeasonList();
        if (seasons != null && seasons.size() > 0){
            for (Season s : seasons){
                s.setType(Season.Type.TEXT);
            }
            loadDataToview(seasons);
        }else {
            mRecycler.setVisibility(View.GONE);
            sendEvent(new NotifyEvent(NotifyEvent.Type.HIDE_VIDEO_INSEASON));
        }
        UiUtil.focusToPosition(mRecycler,film.getCurrentSeasonSelected());
    }

    /**
     * Replaces the adapter's contents with list, makes the recycler visible and sets the adapter
     * on it again.
     */
    private void loadDataToview(List<Season> list) {
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        } else {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject(list);
        mRecycler.setVisibility(View.VISIBLE);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // Only ClickEvent payloads are handled here; any other event goes no further than the base
        // class.
        ClickEvent clickEvent = EventUtil.getEventData(event, ClickEvent.class);
        if (clickEvent != null){
            if (clickEvent.getType() == ClickEvent.Type.SEASON_ITEM_SELECTED_DATA_TRANSFER){
                // The payload is cast to Film, so this event type has to carry a Film.
                film = (Film) clickEvent.getPayLoad();
                loadFilmToView();
            }
            if (clickEvent.getType() == ClickEvent.Type.FILM_CLIP_IN_SEASON_CLICK){
                // Marks the coming playback's source as next episode before the player opens.
                MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.NEXT_EP);
                Film f = (Film) clickEvent.getPayLoad();
                // The adult check reads the stored series, not the clicked episode; a T18 marker
                // routes playback through a warning dialog whose callback plays it.
                if (film.getAdult() != null && film.getAdult().trim().contains("T18")){
                    ClTvApplication.handleWarningDialog(getContext(),
                            dialog -> playFilm(FilmSeriesSeasonSelectorListFragment.this.film,f));
                }else {
                    playFilm(FilmSeriesSeasonSelectorListFragment.this.film,f);
                }
            }
        }
    }

    /**
     * Starts the player for one episode: the card carries the episode id and is flagged to
     * continue when the episode has an unfinished suggest, while its payload is the series with
     * the episode's suggest copied onto it. The stored series object itself is changed by that
     * copy.
     */
    private void playFilm(Film series, Film episode) {
        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card cardData = new Card();
        cardData.setId(episode.getId());
        if (episode.getSuggest() != null && !episode.getSuggest().isFinish())
            cardData.setContinue(true);
        cardData.setDataType(Type.FILM);
        series.setSuggest(episode.getSuggest());
        cardData.setPayLoad(series);
        Bundle bundle = new Bundle();
        // The card goes into the extras under the key BUNDER_CARD; whatever reads it must use the
        // same key.
        bundle.putSerializable("BUNDER_CARD", cardData);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
