/*
 * Shows the detail screen for one item, whose id comes from the Card in the host activity's intent
 * extras. loadFilmDetail first reads a cached copy and posts it as a DataEvent, which handleEvent
 * renders. It then fetches the item from the network, writes the response back to the disk cache
 * and renders it again through loadFilmToView. Rendering stores the item in the shared film field
 * and rebuilds filmDetailUiFactory, which the menu, sound/sub, suggest and season child fragments
 * need, so menu events that arrive before the first render do nothing. After each network render
 * the fragment requests the vote state and reposts it as a NotifyEvent.
 */
package com.mimenix.cltv.vod.elearning.detail;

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

/**
 * The view fields below are assigned by name in the companion binding class, so renaming or
 * retyping one needs the same change there.
 */
public class ElearningDetailFragment extends BaseFragment {

    @BindView(R.id.imgPresent)
    ImageView imgPresent;

    @BindView(R.id.logo)
    ImageView imgLogo;
    /**
     * Separator beside the age label; it is shown and hidden together with that label.
     */
    @BindView(R.id.txt_dot_age)
    ImageView ageDot;
    @BindView(R.id.cliptv_production)
    TextView txtCliptvProduction;
    @BindView(R.id.content)
    TextView txtDes;
    @BindView(R.id.txtEn)
    TextView txtEn;
    @BindView(R.id.name_vi)
    TextView txtNameVi;
    @BindView(R.id.name_eng)
    TextView txtNameEn;
    @BindView(R.id.txtHd)
    TextView txtHd;
    @BindView(R.id.txtAge)
    TextView txtAge;
    @BindView(R.id.txtVi)
    TextView txtVi;
    @BindView(R.id.time)
    TextView txtTime;
    @BindView(R.id.year)
    TextView txtYear;
    /**
     * Director, actor and producer rows are hidden when their list is empty, and their TextViews
     * are only written when the list has entries.
     */
    @BindView(R.id.preDirector)
    View preDirector;
    @BindView(R.id.preActor)
    View preActor;
    @BindView(R.id.preProductor)
    View preProductor;
    @BindView(R.id.director)
    TextView txtDirector;
    @BindView(R.id.actor)
    TextView txtActor;
    @BindView(R.id.productor)
    TextView txtProductor;
    /**
     * Separator shown only when nation, year, duration or a non-zero age is present.
     */
    @BindView(R.id.txt_dot_quality)
    View qualityDot;
    @BindView(R.id.info_view)
    View infoView;
    @BindView(R.id.mainView)
    View mainView;
    @BindView(R.id.content_container)
    View contentContainerView;
    @BindView(R.id.rated)
    LinearLayout llRate;
    @BindView(R.id.tvRateCount)
    TextView tvRateCount;


    /**
     * Item currently on screen. The cached copy replaces it first and the network copy replaces it
     * again; every child-fragment loader reads it.
     */
    private Film film;

    /**
     * Null until the first render, so the loaders below do nothing before then. Each render builds
     * a new one for the current film.
     */
    private ElearningDetailUiFactory filmDetailUiFactory;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the host activity and its intent nothing is loaded, and the screen stays as laid
        // out.
        if (getActivity() == null || getActivity().getIntent() == null)
            return;
        Bundle data = getActivity().getIntent().getExtras();
        if (data != null) {
            // Only the card's id is used; the full item is always fetched by loadFilmDetail.
            Card card = (Card) data.getSerializable("BUNDER_CARD");
            if (card != null) {
                loadFilmDetail(card.getId(), true);
            }
        }
    }

    /**
     * Passes the current film to the child under the same BUNDER_CARD key the activity used.
     */
    private void loadMenu() {
        if (filmDetailUiFactory != null) {
            Bundle args = new Bundle();
            args.putSerializable("BUNDER_CARD", film);
            Fragment fragment = filmDetailUiFactory.makeLeftMenu();
            showFragmentChild(fragment, args, R.id.menu_container);
        }
    }

    private void loadSoundSub() {
        if (filmDetailUiFactory != null) {
            Bundle args = new Bundle();
            args.putSerializable("BUNDER_CARD", film);
            Fragment fragment = filmDetailUiFactory.makeSoundSubFragment();
            showFragmentChild(fragment, args, R.id.content_right_container);
        }
    }

    private void loadSuggest() {
        // If the fragment tagged RIGHT_CONTENT is already either suggest type, it is left in place
        // and not replaced when suggest is selected again.
        Fragment prev = getFragmentManager().findFragmentByTag("RIGHT_CONTENT");
        if (prev != null) {
            if (prev instanceof FilmSeriesSuggestFragment) {
                return;
            }
            if (prev instanceof FilmSingleSuggestFragment) {
                return;
            }
        }
        if (filmDetailUiFactory != null) {
            Bundle args = new Bundle();
            args.putSerializable("BUNDER_CARD", film);
            Fragment fragment = filmDetailUiFactory.makeSuggestFragment();
            // The tag given here is what the check above looks up.
            showFragmentChild(fragment, args, R.id.content_right_container, "RIGHT_CONTENT");
        }
    }

    private void loadSeason() {
        if (filmDetailUiFactory != null) {
            Bundle args = new Bundle();
            args.putSerializable("BUNDER_CARD", film);
            Fragment fragment = filmDetailUiFactory.makeSeasonFragment();
            showFragmentChild(fragment, args, R.id.content_right_container);
        }
    }

    private void clearRightContent() {
        removeFragmentChild(R.id.content_right_container);
    }

    /**
     * Needs a non-null film and bound views; every caller checks film first. Each optional value
     * hides its view when absent, so values from a previously shown item do not linger.
     */
    private void loadFilmToView() {
        contentContainerView.setVisibility(View.VISIBLE);
        FontUtil.setFontMedium(txtNameEn);
        FontUtil.setFontMedium(txtNameVi);
        mainView.setVisibility(View.VISIBLE);
        txtNameVi.setText(film.getTitle());

        // The info row shows if any one of these is present: nation, year, duration, a non-zero
        // age, HD mode, at least one subtitle, or the present flag. For example, an item with only
        // a "vi" subtitle shows the row with only txtVi visible and the separator hidden.
        if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals("")) ||
                (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals("")) ||
                (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals("")) ||
                film.getAge() != 0 || (film.getHd_mode() != null && film.getHd_mode().length() != 0 && !film.getHd_mode().equals(""))
                || (film.getSub_mode() != null && film.getSub_mode().size() != 0) || film.getIs_present() == 1) {
            infoView.setVisibility(View.VISIBLE);
            // The separator uses a narrower set, so HD mode, subtitles or the present flag alone
            // leave it hidden.
            if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals("")) ||
                    (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals("")) ||
                    (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals("")) ||
                    film.getAge() != 0) {
                qualityDot.setVisibility(View.VISIBLE);
            } else {
                qualityDot.setVisibility(View.GONE);
            }

            if (film.getPublished_year() != null && film.getPublished_year().length() > 0) {
                txtYear.setText(film.getPublished_year());
                txtYear.setVisibility(View.VISIBLE);
            } else {
                txtYear.setVisibility(View.GONE);
            }

            if (film.getDuration() != null && film.getDuration().length() > 0) {
                txtTime.setText(film.getDuration());
                txtTime.setVisibility(View.VISIBLE);
            } else {
                txtTime.setVisibility(View.GONE);
            }

            // Only 16 and 18 get a label. Another non-zero age, such as 13, still makes the info
            // row visible but shows no age.
            if (film.getAge() == 16 || film.getAge() == 18) {
                txtAge.setText(film.getAge() + "");
                txtAge.setVisibility(View.VISIBLE);
                ageDot.setVisibility(View.VISIBLE);
            } else {
                txtAge.setVisibility(View.GONE);
                ageDot.setVisibility(View.GONE);
            }

            if (film.getHd_mode() != null && film.getHd_mode().length() > 0) {
                // Shown upper-cased, so "hd" displays as "HD".
                txtHd.setText(film.getHd_mode().toUpperCase());
                txtHd.setVisibility(View.VISIBLE);
            } else {
                txtHd.setVisibility(View.GONE);
            }
            // Both language labels are reset to hidden first, so each render shows only this
            // item's languages. A duplicate entry just sets VISIBLE again.
            txtVi.setVisibility(View.GONE);
            txtEn.setVisibility(View.GONE);

            if (film.getSub_mode() != null && film.getSub_mode().size() > 0) {
                for (Sub sub : film.getSub_mode()) {
                    // Only the exact lowercase titles "vi" and "en" are matched; other subtitle
                    // entries are ignored.
                    if (sub.getTitle().equals("vi")) {
                        txtVi.setVisibility(View.VISIBLE);
                    }
                    if (sub.getTitle().equals("en")) {
                        txtEn.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (film.getIs_present() == 1) {
                imgPresent.setVisibility(View.VISIBLE);
            } else {
                imgPresent.setVisibility(View.GONE);
            }

        } else {
            infoView.setVisibility(View.GONE);

        }
        // The brief is parsed as HTML, so its markup is rendered rather than shown. A null brief
        // gives an empty description.
        txtDes.setText(film.getBrief() != null ? Html.fromHtml(film.getBrief()) : "");


        if (film.getDirectors() != null && film.getDirectors().size() > 0) {
            txtDirector.setText(DataUtil.buildText(film.getDirectors()));
            preDirector.setVisibility(View.VISIBLE);
        } else {
            preDirector.setVisibility(View.GONE);
        }
        if (film.getActors() != null && !film.getActors().isEmpty()) {
            txtActor.setText(DataUtil.buildActorText(film.getActors()));
            preActor.setVisibility(View.VISIBLE);
        } else {
            preActor.setVisibility(View.GONE);
        }

        if (film.getManufacturers() != null && film.getManufacturers().size() > 0) {
            txtProductor.setText(DataUtil.buildText(film.getManufacturers()));
            preProductor.setVisibility(View.VISIBLE);
        } else {
            preProductor.setVisibility(View.GONE);
        }

        // A logo image replaces the original-title text: the text is cleared and Glide loads the
        // logo. Without a logo the original title shows unless isShowOnlyTitle is set.
        if (film.getLogo() != null && film.getLogo().length() > 0) {
            imgLogo.setVisibility(View.VISIBLE);
            txtNameEn.setText("");
            Glide.with(getActivity()).load(film.getLogo()).into(imgLogo);
        } else {
            imgLogo.setVisibility(View.GONE);
            if (!film.isShowOnlyTitle()) {
                txtNameEn.setText(film.getTitle_original());
                txtNameEn.setVisibility(View.VISIBLE);
            } else {
                txtNameEn.setVisibility(View.GONE);
            }

        }

        // The rating row shows only when total_rate is non-zero.
        if (film.getTotal_rate() != 0) {
            llRate.setVisibility(View.VISIBLE);
            // one decimal place
            double rate = Math.round(film.getAverage_rate() * 10.0F) / 10.0;
            String srate = "" + rate;
            // Worked example: 7.46 becomes 74.6, rounds to 75 and gives 7.5. A top score prints as
            // "10.0", which matches "10." and is shown as "10"; other values keep their decimal,
            // such as "8.0".
            if (srate.contains("10.")) {
                tvRateCount.setText("10");
            } else {
                tvRateCount.setText(srate);
            }
            Drawable dot = getResources().getDrawable(R.drawable.circle_dot);
            int dotSize = Utils.convertDpToPixel(getActivity(), 4);
            dot.setBounds(0, 0, dotSize, dotSize);
        } else {
            llRate.setVisibility(View.GONE);
        }
        // Built after the views are filled, so the menu and later child loaders get this render's
        // film. The menu is reloaded on every render, once for the cached copy and again for the
        // network copy.
        filmDetailUiFactory = new ElearningDetailUiFactory(film);
        loadMenu();
    }

    /**
     * isFirstTime controls the spinner and the cover update. It is true for the initial card and
     * for related-item clicks, and false for a silent refresh.
     */
    private void loadFilmDetail(int id, boolean isFirstTime) {
        // Cached data is not rendered here. It is posted as a DataEvent, and handleEvent renders
        // it.
        Consumer<VegaObject<Film>> cacheConsumer = object -> {
            if (object != null && object.getData() != null) {
                sendEvent(new DataEvent(DataEvent.Type.LOAD_FILM_DETAIL_FROM_CACHE, object));
            }
        };
        // Only a response that carries data is saved, as Gson JSON under the item id.
        Consumer<VegaObject<Film>> netConsumer = object -> {
            if (object != null && object.getData() != null) {
                String json = new Gson().toJson(object);
                DiskCacheUtil.saveFilmDetailToCache(getActivity(), json, id);
            }
        };
        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_DETAIL);
        request.addSubPath(id + "");

        // The TypeToken keeps the generic VegaObject<Film> type so the response can be parsed into
        // it.
        java.lang.reflect.Type type = new TypeToken<VegaObject<Film>>() {
        }.getType();
        request.dataType(type);

        Observable cacheRequest = CacheManager.getFilmDetailFromCache(getActivity(), id);

        // cached detail is shown first, then replaced by the network result
        Observable finalRequest = cacheRequest.doOnNext(cacheConsumer).flatMap(o -> request.getApi().doOnNext(netConsumer));

        // Because of flatMap, the network request starts only once the cache observable emits, and
        // this callback receives the network responses rather than the cached one.
        new BaseRequest()
                .api(finalRequest)
                .callBack(new FaRequest.RequestCallBack<VegaObject<Film>>() {
                    @Override
                    public void onStart() {
                        // A refresh keeps the current screen and shows no spinner.
                        if (isFirstTime) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<Film> filmVegaObject) {
                        hideLoading();
                        // Code 0 counts as success. Any other code, or a null response, is posted
                        // as CONTENT_NOT_FOUND with the server message, or with null when there is
                        // no response.
                        if (filmVegaObject != null && filmVegaObject.getCode() == 0) {
                            film = filmVegaObject.getData();
                            if (film != null) {
                                loadFilmToView();
                                // The vote check runs after each network render but not after the
                                // cached one.
                                checkVote(film.getId());
                                // Analytics uses the display title when present, otherwise the
                                // plain title.
                                GaUtil.getInstant(getActivity()).sendDetailClip("FILM", film.getId(), (film.getTitle_display() != null ? film.getTitle_display() : film.getTitle()));
                                if (isFirstTime) {
                                    // The cover changes only on first-time loads, so a refresh
                                    // keeps the current background.
                                    sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_FILM_COVER, film));
                                }

                            }
                        } else {
                            sendEvent(new DataEvent(DataEvent.Type.CONTENT_NOT_FOUND, filmVegaObject != null ? filmVegaObject.getMessage() : null));
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Requests the vote state of this item with type COURSE and reposts the result as
     * UPDATE_VOTE_DATA. Errors are dropped without a message.
     */
    private void checkVote(int id) {
        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VOTE_CHECK);
        request.addParams("id", id + "");

        request.addParams("type", Type.COURSE.toString());

        java.lang.reflect.Type type = new TypeToken<VegaObject<String>>() {
        }.getType();
        request.dataType(type);
        request.callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFinish(VegaObject<String> vegaObject) {
                hideLoading();
                if (vegaObject != null) {
                    // Null data becomes an empty string, so listeners receive a String payload,
                    // never null.
                    sendEvent(new NotifyEvent(NotifyEvent.Type.UPDATE_VOTE_DATA).payload(vegaObject.getData() == null ? "" : vegaObject.getData()));
                }
            }
        });
        request.container(this);
        request.doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_detail;
    }

    @Override
    public void handleEvent(Object event) {
        // Base handling runs first. Each event type below is then checked on its own, not as an
        // else chain.
        super.handleEvent(event);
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
            if (clickEvent != null && clickEvent.getType() == ClickEvent.Type.FILM_RELATE_CLICK) {
                Film relateFilm = (Film) clickEvent.getPayLoad();
                if (relateFilm != null) {
                    // A related item loads like a new one: it shows the spinner, updates the cover
                    // and replaces film.
                    loadFilmDetail(relateFilm.getId(), true);
                }
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.REFRESH_FILM_DETAIL) {
                if (film != null) {
                    // Reloads the same item without the spinner or a cover change.
                    loadFilmDetail(film.getId(), false);
                }
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.UPDATE_VOTE_DATA) {
            }
        }

        if (event instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) event;
            if (dataEvent.getType() == DataEvent.Type.LOAD_FILM_DETAIL_FROM_CACHE) {
                // Unchecked cast; the payload is the VegaObject<Film> posted by cacheConsumer.
                VegaObject<Film> filmVegaObject = (VegaObject<Film>) dataEvent.getData();
                if (filmVegaObject != null) {
                    // Hides the spinner as soon as cached data arrives, so it does not stay up
                    // while the network request runs.
                    hideLoading();
                    film = filmVegaObject.getData();
                    if (film != null) {
                        loadFilmToView();
                    }
                }
            }
        }
    }
}
