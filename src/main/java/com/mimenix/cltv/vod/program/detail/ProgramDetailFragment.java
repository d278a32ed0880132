/*
 * Loads one program's details and renders them, using the card id found in the host activity's
 * intent extras. Each load reads the cache first and then calls the network. A cache hit comes
 * back to this fragment as a DataEvent and is drawn at once. The network result is drawn again in
 * the request callback and saved to disk. The film field holds the program from the latest load.
 * Rendering it adds a menu child fragment, whose events swap the right-hand panel between
 * suggestions and seasons. Related-program clicks and refresh notifications start new loads
 * through the same path.
 */
package com.mimenix.cltv.vod.program.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DiskCacheUtil;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ProgramDetailFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_detail;
    }

    @BindView(R.id.cliptv_production) TextView txtCliptvProduction;

    @BindView(R.id.logo) ImageView imgLogo;
    @BindView(R.id.name_eng) TextView txtNameEn;
    @BindView(R.id.name_vi) TextView txtNameVi;
    @BindView(R.id.nation) TextView txtNation;
    @BindView(R.id.year) TextView txtYear;
    @BindView(R.id.time) TextView txtTime;
    @BindView(R.id.content) TextView txtDes;
    @BindView(R.id.txtAge) TextView txtAge;
    @BindView(R.id.txtHd) TextView txtHd;
    @BindView(R.id.txtVi) TextView txtVi;
    @BindView(R.id.txtEn) TextView txtEn;
    @BindView(R.id.imgPresent) ImageView imgPresent;
    @BindView(R.id.txt_dot_age) ImageView ageDot;
    @BindView(R.id.txt_dot_quality) View qualityDot;
    @BindView(R.id.mainview) View mainview;
    @BindView(R.id.info_view) View infoView;
    @BindView(R.id.rated) LinearLayout llRate;
    @BindView(R.id.tvRateCount) TextView tvRateCount;

    /**
     * This is replaced by every cache or network result that carries data. The child-fragment
     * loaders and the refresh handler read it.
     */
    private Program film;

    @Override
    protected void initView(Bundle savedInstance) {
        // If the intent, its extras or the card under "BUNDER_CARD" is missing, no load starts and
        // the detail views keep their layout defaults.
        if(getActivity() != null && getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if(bundle != null) {
                Card card = (Card) bundle.getSerializable("BUNDER_CARD");
                if(card != null) {
                    loadFilmDetail(card.getId(), true);
                }
            }
        }
    }

    private void loadMenu() {
        ProgramMenuFragment fragment = new ProgramMenuFragment();
        Bundle bundle = new Bundle();
        // The Program is passed under the same "BUNDER_CARD" key that the activity intent uses for
        // a Card.
        bundle.putSerializable("BUNDER_CARD", film);
        showFragmentChild(fragment, bundle, R.id.menu_container);
    }

    private void loadSuggest() {
        ProgramSuggestFragment fragment = new ProgramSuggestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        // Suggestions and seasons target the same container, content_right_container, so either
        // one takes the place that the other one uses.
        showFragmentChild(fragment, bundle, R.id.content_right_container);
    }

    private void loadSeason() {
        ProgramSeasonFragment fragment = new ProgramSeasonFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        showFragmentChild(fragment, bundle, R.id.content_right_container);
    }

    /**
     * Fills every detail view from film and ends by adding the menu fragment. It runs once for the
     * cache pass and once for the network pass, so each pass adds the menu again.
     */
    private void loadFilmToView() {
        mainview.setVisibility(View.VISIBLE);
        FontUtil.setFontMedium(txtNameEn);
        FontUtil.setFontMedium(txtNameVi);
        txtNameVi.setText(film.getTitle());
        // The info row is shown if at least one of these holds: nation, year, duration or HD mode
        // is non-empty, age is non-zero, the sub list is non-empty, or is_present is 1.
        if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals("")) ||
                (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals("")) ||
                (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals("")) ||
                film.getAge() != 0 || (film.getHd_mode() != null && film.getHd_mode().length() != 0 && !film.getHd_mode().equals("")) ||
                (film.getSub_mode() != null && film.getSub_mode().size() != 0) || film.getIs_present() == 1) {
            infoView.setVisibility(View.VISIBLE);
            // The quality dot only depends on nation, year, duration and age. A film with only an
            // HD mode shows the row but hides the dot.
            if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals("")) ||
                    (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals("")) ||
                    (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals("")) ||
                    film.getAge() != 0) {
                qualityDot.setVisibility(View.VISIBLE);
            } else {
                qualityDot.setVisibility(View.GONE);
            }
            if (film.getNation() != null && film.getNation().length() > 0) {
                txtNation.setText(film.getNation());
                txtNation.setVisibility(View.VISIBLE);
            } else {
                txtNation.setVisibility(View.GONE);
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
            // Only ages 16 and 18 get a label. An age of 13, for example, still makes the info row
            // visible but hides both the age text and its dot.
            if (film.getAge() == 16 || film.getAge() == 18) {
                txtAge.setText(film.getAge() + "");
                txtAge.setVisibility(View.VISIBLE);
                ageDot.setVisibility(View.VISIBLE);
            } else {
                txtAge.setVisibility(View.GONE);
                ageDot.setVisibility(View.GONE);
            }
            if (film.getHd_mode() != null && film.getHd_mode().length() > 0) {
                txtHd.setText(film.getHd_mode().toUpperCase());
                txtHd.setVisibility(View.VISIBLE);
            } else {
                txtHd.setVisibility(View.GONE);
            }
            // Both language tags are hidden first, then each sub whose title is exactly "vi" or
            // "en" turns its tag back on; any other title is ignored.
            txtVi.setVisibility(View.GONE);
            txtEn.setVisibility(View.GONE);
            if (film.getSub_mode() != null && film.getSub_mode().size() > 0) {
                for (Sub sub : film.getSub_mode()) {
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
        // The brief is preferred over the description, and both are parsed as HTML. If both are
        // null, the text view keeps whatever it showed before.
        if (film.getBrief() != null) {
            txtDes.setText(Html.fromHtml(film.getBrief()));
        } else if (film.getDescription() != null) {
            txtDes.setText(Html.fromHtml(film.getDescription()));
        }
        if (film.getLogo() != null && film.getLogo().length() > 0) {
            imgLogo.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(film.getLogo()).into(imgLogo);
        } else {
            imgLogo.setVisibility(View.GONE);
        }
        if (film.getProduct_by_myself() == 1) {
            txtCliptvProduction.setVisibility(View.VISIBLE);
        } else {
            txtCliptvProduction.setVisibility(View.GONE);
        }
        if (film.getTotal_rate() != 0) {
            llRate.setVisibility(View.VISIBLE);
            // Rounds the rating to one decimal: for example 7.46 becomes round(74.6) = 75, which
            // gives 7.5. A 10.0 becomes "10.0", which contains "10.", so the text is shown as
            // plain "10".
            double r = Math.round(film.getAverage_rate()*10) / 10.0;
            String rStr = "" + r;
            if (rStr.contains("10.")) {
                tvRateCount.setText("10");
            } else {
                tvRateCount.setText("" + r);
            }
            // When a rating is shown, a 4dp circle drawable is set as the start drawable of the
            // nation text; without a rating the drawable is removed.
            Drawable d = getResources().getDrawable(R.drawable.circle_dot);
            int p = Utils.convertDpToPixel(getActivity(), 4);
            d.setBounds(0, 0, p, p);
            txtNation.setCompoundDrawables(d, null, null, null);
        } else {
            llRate.setVisibility(View.GONE);
            txtNation.setCompoundDrawables(null, null, null, null);
        }
        loadMenu();

    }

    /**
     * Builds one request chain and runs it. showLoading is true for the first load and for related
     * clicks, and false for the refresh sent from the activity's onResume. It controls both the
     * spinner and the cover update.
     */
    private void loadFilmDetail(int id, boolean showLoading) {
        // The lambda parameter film here is the VegaObject wrapper, not the film field. A cache
        // item with data is sent back as an event and drawn by handleEvent.
        final Consumer<VegaObject<Program>> cacheConsumer = film -> {
            if (film != null && film.getData() != null) {
                sendEvent(new DataEvent(DataEvent.Type.LOAD_PROGRAM_DETAIL_FROM_CACHE, film));
            }
        };

        final Consumer<VegaObject<Program>> netConsumer = film -> {
            if (film != null && film.getData() != null) {
                // The whole response wrapper is stored as JSON under the program id, so the cache
                // lookup for that id can return it later.
                String jsonDetail = new Gson().toJson(film);
                DiskCacheUtil.saveShowDetailToCache(getActivity(), jsonDetail, id);
            }
        };

        BaseRequest request =  ClTvRequestFactory.getInstance().
                getRequest(ClTvRequestFactory.ClTVRequestType.SHOW_DETAIL);
        request.addSubPath(id+"");
        request.dataType(new TypeToken<VegaObject<Program>>(){}.getType());

        // flatMap starts the network request for each item the cache stream emits. The callback
        // therefore receives the network response, and a cache item only reaches the screen
        // through cacheConsumer's event.
        Observable newObservable = CacheManager.
                getProgramDetailFromCache(getActivity(), id)
                .doOnNext(cacheConsumer)
                .flatMap(films -> request.getApi().
                        doOnNext(netConsumer));
        new BaseRequest().api(newObservable)
                .callBack(new FaRequest.RequestCallBack<VegaObject<Program>>() {

                    @Override
                    public void onStart() {
                        if (showLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<Program>films) {
                        hideLoading();
                        // A response code of 0 counts as success. Any other code, or a null
                        // response, sends CONTENT_NOT_FOUND, and the activity answers that by
                        // showing its error fragment.
                        if (films != null && films.getCode() == 0) {
                            film = films.getData();
                            if(film != null) {
                                checkVote(film.getId());
                                // The analytics call uses title_display and falls back to title
                                // when that is null.
                                GaUtil.getInstant(getActivity()).sendDetailClip("PROGRAM", film.getId(), film.getTitle_display() != null ? film.getTitle_display() : film.getTitle());
                                loadFilmToView();
                                // The background cover is only updated on loads that show the
                                // spinner, so a refresh from onResume leaves it unchanged.
                                if(showLoading) sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_PROGRAM_COVER, film));
                            }

                        } else {
                            sendEvent(new DataEvent(DataEvent.Type.CONTENT_NOT_FOUND, films != null ? films.getMessage() : null));
                        }
                    }
                }).container(this).doRequest();
    }

    private void clearRightContent() {
        removeFragmentChild(R.id.content_right_container);
    }

    /**
     * Asks the server for the vote state of this program as type SHOW. Errors are ignored. A
     * response is broadcast as UPDATE_VOTE_DATA, with a null data value sent as an empty string.
     */
    private void checkVote(int id) {
        ClTvRequestFactory.getInstance().
                getRequest(ClTvRequestFactory.ClTVRequestType.VOTE_CHECK)
                .addParams("id", id+"")
                .addParams("type", Type.SHOW.toString())
                .dataType(new TypeToken<VegaObject<String>>() {}.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onFinish(VegaObject<String> s) {
                        // hideLoading is called here even though this request never shows the
                        // spinner itself.
                        hideLoading();
                        if (s != null) {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.UPDATE_VOTE_DATA).payload(s.getData() == null ? "" : s.getData()));
                        }
                    }
                }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        // Menu events choose what fills the right-hand panel: suggestions, seasons, or clearing
        // it.
        if (object instanceof DetailMenuEvent) {
            DetailMenuEvent event = (DetailMenuEvent) object;
            if (event.getType() == DetailMenuEvent.Type.PROGRAM_SUGGEST_SELECTED) {
                loadSuggest();
            }

            if (event.getType() == DetailMenuEvent.Type.PROGRAM_SEASON_SELECTED) {
                loadSeason();
            }

            if (event.getType() == DetailMenuEvent.Type.CLEAR_CONTENT) {
                clearRightContent();
            }
        }

        if (object instanceof ClickEvent) {
            ClickEvent event = (ClickEvent) object;
            if (event != null && event.getType() == ClickEvent.Type.PROGRAM_RELATE_CLICK) {
                Program f = (Program) event.getPayLoad();
                if (f != null) {
                    // A related program is loaded in place, with the spinner and a cover update,
                    // and it replaces film.
                    loadFilmDetail(f.getId(), true);
                }
            }
        }

        if (object instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) object;
            // A refresh only reloads once a program has been loaded, and it does so without the
            // spinner or a cover update.
            if (event != null && event.getType() == NotifyEvent.Type.REFRESH_FILM_DETAIL) {
                if (film != null) {
                    loadFilmDetail(film.getId(), false);
                }
            }
            if(event!= null) {
                switch (event.getType()) {
                    // UPDATE_VOTE_DATA, which checkVote sends, causes no action in this fragment.
                    case UPDATE_VOTE_DATA:
                        break;
                }
            }
        }

        if(object instanceof DataEvent){
            DataEvent event = (DataEvent) object;
            // Handles the cache pass that cacheConsumer broadcast: it hides the spinner and draws
            // the cached program before the network response arrives.
            if (event.getType() == DataEvent.Type.LOAD_PROGRAM_DETAIL_FROM_CACHE) {
                VegaObject<Program> vegaObject = (VegaObject<Program>) event.getData();
                if(vegaObject != null) {
                    hideLoading();
                    film = vegaObject.getData();
                    if(film != null) {
                        loadFilmToView();
                    }
                }
            }
        }
    }
}
