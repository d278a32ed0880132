/*
 * Shows one film's detail page. initView takes the Card passed in the host activity's intent and
 * calls loadFilmDetail, which chains a disk-cache read with a network fetch: a cached copy is
 * posted back as a DataEvent and rendered at once, then the network result is saved and rendered
 * again in onFinish. loadFilmToView fills each info view and shows or hides it, then builds the
 * FilmDetailUiFactory and loads the left menu. handleEvent routes menu selections to child
 * fragments in the right pane, and reloads on related-film clicks and on refresh notices.
 */
package com.mimenix.cltv.vod.film.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.local.cache.CacheManager;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.DetailMenuEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.DiskCacheUtil;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.film.detail.series.FilmSeriesSuggestFragment;
import com.mimenix.cltv.vod.film.detail.single.FilmSingleSuggestFragment;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class FilmDetailFragment extends BaseFragment {
    @BindView(R.id.mainView)
    View mainView;

    @BindView(R.id.nation)
    TextView txtNation;

    @BindView(R.id.txtAge)
    TextView txtAge;

    @BindView(R.id.txtHd)
    TextView txtHd;

    @BindView(R.id.txtEn)
    TextView txtEn;

    @BindView(R.id.txtVi)
    TextView txtVi;

    @BindView(R.id.name_vi)
    TextView txtNameVi;

    @BindView(R.id.name_eng)
    TextView txtNameEn;

    @BindView(R.id.director)
    TextView txtDirector;

    @BindView(R.id.actor)
    TextView txtActor;

    @BindView(R.id.productor)
    TextView txtProductor;

    @BindView(R.id.content)
    TextView txtDes;

    @BindView(R.id.time)
    TextView txtTime;

    @BindView(R.id.year)
    TextView txtYear;

    @BindView(R.id.txt_dot_quality)
    View qualityDot;

    @BindView(R.id.txt_dot_age)
    ImageView ageDot;

    @BindView(R.id.logo)
    ImageView imgLogo;

    @BindView(R.id.content_container)
    View contentContainerView;

    @BindView(R.id.cliptv_production)
    TextView txtCliptvProduction;

    @BindView(R.id.imgPresent)
    ImageView imgPresent;

    @BindView(R.id.rated)
    LinearLayout llRate;

    @BindView(R.id.tvRateCount)
    TextView tvRateCount;


    @BindView(R.id.info_view)
    View infoView;

    @BindView(R.id.preProductor)
    View preProductor;

    @BindView(R.id.preActor)
    View preActor;

    @BindView(R.id.preDirector)
    View preDirector;

    /**
     * The film currently rendered; null until the first cached or network result arrives, and read
     * by the child-fragment loaders and the refresh handler.
     */
    private Film film;

    /**
     * Created only at the end of loadFilmToView, so every load method below does nothing until a
     * film has been shown; it is rebuilt on each render for the new film.
     */
    private FilmDetailUiFactory filmDetailUiFactory;

    private void loadMenu() {
        if (filmDetailUiFactory != null) {
            Bundle bundle = new Bundle();
            // Child fragments read the film under the key BUNDER_CARD, the same key the host
            // intent uses for its Card.
            bundle.putSerializable("BUNDER_CARD", film);
            showFragmentChild(filmDetailUiFactory.makeLeftMenu(), bundle, R.id.menu_container);
        }
    }

    private void loadSoundSub() {
        if (filmDetailUiFactory != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", film);
            // Sound/sub, suggest and season content all target content_right_container, which
            // clearRightContent empties.
            showFragmentChild(filmDetailUiFactory.makeSoundSubFragment(), bundle, R.id.content_right_container);
        }
    }

    private void loadSuggest() {
        // If a series or single suggest fragment is already tagged RIGHT_CONTENT, it is left in
        // place rather than added again.
        Fragment fragment = getFragmentManager().findFragmentByTag("RIGHT_CONTENT");
        if (fragment != null && (fragment instanceof FilmSeriesSuggestFragment || fragment instanceof FilmSingleSuggestFragment)) {
            return;
        }
        if (filmDetailUiFactory != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", film);
            showFragmentChild(filmDetailUiFactory.makeSuggestFragment(), bundle, R.id.content_right_container, "RIGHT_CONTENT");
        }
    }

    private void loadSeason() {
        if (filmDetailUiFactory != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", film);
            Fragment fragment = filmDetailUiFactory.makeSeasonFragment();
            showFragmentChild(fragment, bundle, R.id.content_right_container);
        }
    }

    private void clearRightContent() {
        removeFragmentChild(R.id.content_right_container);
    }

    private void loadFilmToView() {
        contentContainerView.setVisibility(View.VISIBLE);
        //set font medium
        FontUtil.setFontMedium(txtNameEn);
        FontUtil.setFontMedium(txtNameVi);
        this.mainView.setVisibility(View.VISIBLE);
        this.txtNameVi.setText(this.film.getTitle());

        // The whole info row hides only when every field is empty: nation, year and duration null
        // or blank, age 0, no HD mode, no subtitle modes and is_present not 1.
        if ((film.getNation() == null || film.getNation().length() == 0 || film.getNation().equals("")) &&
                (film.getPublished_year() == null || film.getPublished_year().length() == 0 || film.getPublished_year().equals("")) &&
                (film.getDuration() == null || film.getDuration().length() == 0 || film.getDuration().equals("")) &&
                (film.getAge() == 0) &&
                (film.getHd_mode() == null || film.getHd_mode().length() == 0 || film.getHd_mode().equals("")) &&
                (film.getSub_mode() == null || film.getSub_mode().size() == 0) &&
                (film.getIs_present() != 1)) {
            infoView.setVisibility(View.GONE);
        } else {
            // Within the shown row, the quality dot depends only on nation, year, duration and
            // age, so for example a film with only an HD mode shows the row but not the dot.
            infoView.setVisibility(View.VISIBLE);

            //show qualities or not
            if ((film.getNation() == null || film.getNation().length() == 0 || film.getNation().equals("")) &&
                    (film.getPublished_year() == null || film.getPublished_year().length() == 0 || film.getPublished_year().equals("")) &&
                    (film.getDuration() == null || film.getDuration().length() == 0 || film.getDuration().equals("")) &&
                    (film.getAge() == 0))  {
                qualityDot.setVisibility(View.GONE);

            } else {
                qualityDot.setVisibility(View.VISIBLE);
            }

            if (film.getNation() != null && film.getNation().length() > 0) {
                this.txtNation.setText(this.film.getNation());
                this.txtNation.setVisibility(View.VISIBLE);
            } else {
                this.txtNation.setVisibility(View.GONE);
            }

            if (film.getPublished_year() != null && film.getPublished_year().length() > 0) {
                this.txtYear.setText(this.film.getPublished_year());
                this.txtYear.setVisibility(View.VISIBLE);
            } else {
                this.txtYear.setVisibility(View.GONE);
            }

            if (film.getDuration() != null && film.getDuration().length() > 0) {
                this.txtTime.setText(this.film.getDuration());
                this.txtTime.setVisibility(View.VISIBLE);
            } else {
                this.txtTime.setVisibility(View.GONE);
            }

            // The age label shows the adult text, not the numeric age, and its dot is shown or
            // hidden with it.
            if (film.getAdult() != null && !film.getAdult().isEmpty()) {
                this.txtAge.setText(this.film.getAdult());
                this.txtAge.setVisibility(View.VISIBLE);
                this.ageDot.setVisibility(View.VISIBLE);
            } else {
                this.txtAge.setVisibility(View.GONE);
                this.ageDot.setVisibility(View.GONE);
            }

            if (film.getHd_mode() != null && film.getHd_mode().length() > 0) {
                this.txtHd.setText(this.film.getHd_mode().toUpperCase());
                this.txtHd.setVisibility(View.VISIBLE);
            } else {
                this.txtHd.setVisibility(View.GONE);
            }

            // Both badges are hidden first because this view is reused across reloads; each sub
            // titled vi or en then turns its badge back on, and repeats are harmless.
            this.txtVi.setVisibility(View.GONE);
            this.txtEn.setVisibility(View.GONE);

            if (film.getSub_mode() != null && film.getSub_mode().size() > 0) {
                for(Sub sub : film.getSub_mode()) {
                    if (sub.getTitle().equals("vi")) {
                        this.txtVi.setVisibility(View.VISIBLE);
                    }
                    if (sub.getTitle().equals("en")) {
                        this.txtEn.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (film.getIs_present() == 1) {
                this.imgPresent.setVisibility(View.VISIBLE);
            } else {
                this.imgPresent.setVisibility(View.GONE);
            }
        }

        // The brief is parsed as HTML rather than shown raw; a null brief becomes empty text.
        this.txtDes.setText(this.film.getBrief() != null ? Html.fromHtml(this.film.getBrief()) : "");

        // When a credit list is empty only its pre view is hidden; text set by an earlier render
        // is not cleared.
        if (film.getDirectors() != null && film.getDirectors().size() > 0) {
            this.txtDirector.setText(DataUtil.buildText(this.film.getDirectors()));
            this.preDirector.setVisibility(View.VISIBLE);
        } else {
            this.preDirector.setVisibility(View.GONE);
        }
        if (film.getActors() != null && !film.getActors().isEmpty()) {
            this.txtActor.setText(DataUtil.buildActorText(this.film.getActors()));
            this.preActor.setVisibility(View.VISIBLE);
        } else {
            this.preActor.setVisibility(View.GONE);
        }
        if (film.getManufacturers() != null && film.getManufacturers().size() > 0) {
            this.txtProductor.setText(DataUtil.buildText(this.film.getManufacturers()));
            this.preProductor.setVisibility(View.VISIBLE);
        } else {
            this.preProductor.setVisibility(View.GONE);
        }

        // With a logo the English title is left untouched; without one, title_original fills it
        // unless isShowOnlyTitle is set, which hides it instead.
        if (film.getLogo() != null && film.getLogo().length() > 0) {
            imgLogo.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(film.getLogo()).into(imgLogo);
        } else {
            imgLogo.setVisibility(View.GONE);
            if (!film.isShowOnlyTitle()) {
                txtNameEn.setText(film.getTitle_original());
            } else {
                txtNameEn.setVisibility(View.GONE);
            }
        }

        // The rating shows only when there are votes. The average is rounded to one decimal, e.g.
        // 7.46 gives round(74.6)=75, then 7.5; a perfect score prints as 10.0, which the contains
        // check shortens to 10.
        if (film.getTotal_rate() != 0) {
            llRate.setVisibility(View.VISIBLE);
            //show rate
            String rateText = "" + (Math.round(film.getAverage_rate() * 10) / 10.0);
            if (rateText.contains("10.")) {
                tvRateCount.setText("10");
            } else {
                tvRateCount.setText(rateText);
            }
            // A 4 dp circle becomes the nation text's left drawable only while a rating shows;
            // setBounds is needed because setCompoundDrawables draws with the drawable's existing
            // bounds.
            Drawable drawable = getResources().getDrawable(R.drawable.circle_dot);
            int dotSize = Utils.convertDpToPixel(getActivity(), 4);
            drawable.setBounds(0, 0, dotSize, dotSize);
            txtNation.setCompoundDrawables(drawable, null, null, null);
        } else {
            txtNation.setCompoundDrawables(null, null, null, null);
        }

        // Built last so the menu and later right-pane loads see the film just rendered.
        filmDetailUiFactory = new FilmDetailUiFactory(film);
        loadMenu();
    }

    /**
     * isSendCmdChangeBg true marks a full load that shows the loading indicator and, on success,
     * asks the activity to repaint the cover; false is a quiet refresh.
     */
    private void loadFilmDetail(int id, boolean isSendCmdChangeBg) {
        // Posts the cached copy as an event so handleEvent can render it before the network
        // answers; a copy without data is not posted.
        Consumer<VegaObject> loadFromCache = (VegaObject VegaObjectFilm) -> {
            if(VegaObjectFilm != null && VegaObjectFilm.getData() != null) {
                sendEvent(new DataEvent(DataEvent.Type.LOAD_FILM_DETAIL_FROM_CACHE, VegaObjectFilm));
            }
        };

        // Only responses with data are written, so an empty reply does not replace a cached copy.
        Consumer<VegaObject> saveCache = (VegaObject VegaObjectFilm) -> {
            if(VegaObjectFilm != null && VegaObjectFilm.getData() != null) {
                Gson gson = new Gson();
                String json = gson.toJson(VegaObjectFilm);
                DiskCacheUtil.saveFilmDetailToCache(getActivity(), json, id);
            }
        };

        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_DETAIL);
        request.addSubPath("" + id);
        request.dataType((new TypeToken<VegaObject<Film>>() {
        }).getType());
        // The network call runs inside flatMap, so it is issued once for each item the cache
        // source emits, after that item has been posted.
        Observable filmDetailObservable = CacheManager.getFilmDetailFromCache(getActivity(), id)
                .doOnNext(loadFromCache)
                .flatMap(object -> {
                    return request.getApi().doOnNext(saveCache);
                });

        (new BaseRequest()).api(filmDetailObservable).callBack(new FaRequest.RequestCallBack<VegaObject<Film>>() {
            public void onStart() {
                if(isSendCmdChangeBg) {
                    FilmDetailFragment.this.showLoading();
                }
            }

            public void onFinish(VegaObject<Film> VegaObjectFilm) {
                FilmDetailFragment.this.hideLoading();
                // A null response or non-zero code is treated as missing content; the activity
                // shows its error page only when the message is a String.
                if (VegaObjectFilm == null || VegaObjectFilm.getCode() != 0) {
                    sendEvent(new DataEvent(DataEvent.Type.CONTENT_NOT_FOUND, VegaObjectFilm == null ? null : VegaObjectFilm.getMessage()));
                    return;
                }
                // Rendering here repeats the cache render with fresh data, then checks the vote
                // state and reports the view through GaUtil, using title_display or, when that is
                // null, title.
                FilmDetailFragment.this.film = VegaObjectFilm.getData();
                if (FilmDetailFragment.this.film != null) {
                    FilmDetailFragment.this.loadFilmToView();
                    checkVote(film.getId());

                    GaUtil.getInstant(getActivity()).sendDetailClip("FILM", film.getId(), (film.getTitle_display() != null) ? film.getTitle_display() : film.getTitle());

                    if (isSendCmdChangeBg) {
                        FilmDetailFragment.this.sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_FILM_COVER, film));
                    }
                }
            }

            // Errors show a generic toast; a cached render already on screen stays.
            public void onError(Throwable e) {
                FilmDetailFragment.this.showToastMessage(FilmDetailFragment.this.getString(R.string.api_error));
                FilmDetailFragment.this.hideLoading();
            }
        }).container(this).doRequest();
    }

    /**
     * Asks the server for this film's vote state and posts it as UPDATE_VOTE_DATA, with an empty
     * string for null data; failures are ignored.
     */
    private void checkVote(int id) {
        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VOTE_CHECK);
        request.addParams("id", id + "");
        request.addParams("type", Type.FILM.toString());
        request.dataType(new TypeToken<VegaObject<String>>() {
        }.getType());
        request.callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(VegaObject<String> vote) {
                hideLoading();
                if (vote != null) {
                    sendEvent((new NotifyEvent(NotifyEvent.Type.UPDATE_VOTE_DATA)).payload((vote.getData() == null) ? "" : vote.getData()));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }).container(this).doRequest();
    }

    protected int getLayoutId() {
        return R.layout.fragment_film_detail;
    }

    /**
     * The host intent carries a Card under BUNDER_CARD; without one, no load starts.
     */
    protected void initView(Bundle savedInstanceState) {
        if (getActivity() != null && getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                Card card = (Card) bundle.getSerializable("BUNDER_CARD");
                if (card != null) {
                    this.loadFilmDetail(card.getId(), true);
                }
            }

        }
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // Menu events decide what the right pane shows; each load does nothing until a film has
        // been rendered.
        if (event instanceof DetailMenuEvent) {
            DetailMenuEvent detailMenuEvent = (DetailMenuEvent) event;
            if (detailMenuEvent.getType() == DetailMenuEvent.Type.SOUND_SUB_SELECTED) {
                loadSoundSub();
            }
            if (detailMenuEvent.getType() == DetailMenuEvent.Type.SUGGEST_SELECTED) {
                loadSuggest();
            }
            if (detailMenuEvent.getType() == DetailMenuEvent.Type.SEASON_SELECTED) {
                loadSeason();
            }
            if (detailMenuEvent.getType() == DetailMenuEvent.Type.CLEAR_CONTENT) {
                clearRightContent();
            }
        }
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            // A related film replaces the current one through a full load, with loading indicator
            // and cover change.
            if (clickEvent != null && clickEvent.getType() == ClickEvent.Type.FILM_RELATE_CLICK) {
                Film relateFilm = (Film) clickEvent.getPayLoad();
                if (relateFilm != null) {
                    loadFilmDetail(relateFilm.getId(), true);
                }
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            // The activity sends this on each resume; it reloads the current film quietly, or does
            // nothing before the first film arrives.
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.REFRESH_FILM_DETAIL) {
                if (film != null) {
                    loadFilmDetail((film).getId(), false);
                }
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.UPDATE_VOTE_DATA) {
            }
        }
        if (event instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) event;
            // The cached copy from loadFilmDetail; rendering it also hides the loading indicator,
            // so the page shows before the network result.
            if (dataEvent.getType() == DataEvent.Type.LOAD_FILM_DETAIL_FROM_CACHE) {
                VegaObject<Film> VegaObjectfilm = (VegaObject<Film>) dataEvent.getData();
                if(VegaObjectfilm != null) {
                    hideLoading();
                    film = VegaObjectfilm.getData();
                    if (film != null) {
                        FilmDetailFragment.this.loadFilmToView();
                    }
                }
            }
        }
    }
}
