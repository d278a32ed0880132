/*
 * Fills a film rating screen from a Film and a replay flag carried in the launching intent: cover,
 * logo or titles, a metadata row, credits, the average rating and a row of ten stars for a score
 * from 1 to 10. Focus and click listeners on the stars share the rate field. Moving focus onto a
 * star moves its marker and updates the shown score and its description without filling any stars.
 * A click fills every star up to the clicked one and submits that score through the RATE request.
 * A response with code 0 opens SuccessRatingActivity with the film, the replay flag and the score,
 * then this screen finishes.
 */
package com.mimenix.cltv.rating;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class RatingFilmActivity extends BaseLearnBackActivity {
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tvAverageRate)
    TextView tvAverageRate;
    @BindView(R.id.tvTotalRare)
    TextView tvTotalRare;
    @BindView(R.id.tvYourRare)
    TextView tvYourRare;
    @BindView(R.id.tvDesRate)
    TextView tvDesRate;
    /**
     * Star views indexed by score, so ivRateN stands for a score of N; a filled star uses
     * shape_1ac and an unfilled one uses shape_1_copy_7.
     */
    @BindView(R.id.ivRate1)
    ImageView ivRate1;
    @BindView(R.id.ivRate2)
    ImageView ivRate2;
    @BindView(R.id.ivRate3)
    ImageView ivRate3;
    @BindView(R.id.ivRate4)
    ImageView ivRate4;
    @BindView(R.id.ivRate5)
    ImageView ivRate5;
    @BindView(R.id.ivRate6)
    ImageView ivRate6;
    @BindView(R.id.ivRate7)
    ImageView ivRate7;
    @BindView(R.id.ivRate8)
    ImageView ivRate8;
    @BindView(R.id.ivRate9)
    ImageView ivRate9;
    @BindView(R.id.ivRate10)
    ImageView ivRate10;

    /**
     * Marker views paired one to one with the stars. The click path only makes a marker visible,
     * while the focus path swaps its drawable between ic_select and bg_transparent.
     */
    @BindView(R.id.ivRate1Select)
    ImageView ivRate1Select;
    @BindView(R.id.ivRate2Select)
    ImageView ivRate2Select;
    @BindView(R.id.ivRate3Select)
    ImageView ivRate3Select;
    @BindView(R.id.ivRate4Select)
    ImageView ivRate4Select;
    @BindView(R.id.ivRate5Select)
    ImageView ivRate5Select;
    @BindView(R.id.ivRate6Select)
    ImageView ivRate6Select;
    @BindView(R.id.ivRate7Select)
    ImageView ivRate7Select;
    @BindView(R.id.ivRate8Select)
    ImageView ivRate8Select;
    @BindView(R.id.ivRate9Select)
    ImageView ivRate9Select;
    @BindView(R.id.ivRate10Select)
    ImageView ivRate10Select;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.logo)
    ImageView imgLogo;
    @BindView(R.id.name_vi)
    TextView txtNameVi;
    @BindView(R.id.name_eng)
    TextView txtNameEn;
    @BindView(R.id.imgPresent)
    ImageView imgPresent;
    @BindView(R.id.rated)
    LinearLayout llRate;
    @BindView(R.id.tvRateCount)
    TextView tvRateCount;
    /**
     * Holds the nation, year, duration, age, HD, subtitle and present indicators; loadFilmToView
     * hides it when the film has none of them.
     */
    @BindView(R.id.info_view)
    View infoView;
    @BindView(R.id.txt_dot_quality)
    View qualityDot;
    @BindView(R.id.txt_dot_age)
    ImageView ageDot;
    @BindView(R.id.nation)
    TextView txtNation;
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
    @BindView(R.id.content)
    TextView txtDes;
    @BindView(R.id.director)
    TextView txtDirector;
    @BindView(R.id.productor)
    TextView txtProductor;
    @BindView(R.id.cliptv_production)
    TextView txtCliptvProduction;
    @BindView(R.id.actor)
    TextView txtActor;
    /**
     * These three views are hidden when the matching list on the film (directors, actors or
     * manufacturers) is null or empty, and their text views are filled otherwise.
     */
    @BindView(R.id.preDirector)
    View preDirector;
    @BindView(R.id.preActor)
    View preActor;
    @BindView(R.id.preProductor)
    View preProductor;

    /**
     * Read from the FILM extra in initView and used later by loadFilmToView, callRating and the
     * success handoff.
     */
    private Film film;
    /**
     * Read from the launching intent and passed on unchanged to SuccessRatingActivity after a
     * successful rating.
     */
    private boolean REPLAY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rating;
    }

    @Override
    protected boolean isDisableLongPress() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The FILM extra must be present, because loadFilmToView reads it and the click path
        // passes it to callRating.
        Bundle bundle = getIntent().getExtras();
        film = (Film) bundle.getSerializable("FILM");

        REPLAY = bundle.getBoolean("REPLAY");
        GaUtil.getInstant().sendEvent("Film detail", "Click đánh giá phim", null);
        // The view is loaded before any listener is attached, so the requestFocus inside
        // setForcusView fires no focus callback. That is why setForcusView draws its own marker
        // instead of relying on onFocusChangeListener.
        loadFilmToView();

        // All ten stars share one focus listener, which tells them apart by view id.
        ivRate1.setOnFocusChangeListener(onFocusChangeListener);
        ivRate2.setOnFocusChangeListener(onFocusChangeListener);
        ivRate3.setOnFocusChangeListener(onFocusChangeListener);
        ivRate4.setOnFocusChangeListener(onFocusChangeListener);
        ivRate5.setOnFocusChangeListener(onFocusChangeListener);
        ivRate6.setOnFocusChangeListener(onFocusChangeListener);
        ivRate7.setOnFocusChangeListener(onFocusChangeListener);
        ivRate8.setOnFocusChangeListener(onFocusChangeListener);
        ivRate9.setOnFocusChangeListener(onFocusChangeListener);
        ivRate10.setOnFocusChangeListener(onFocusChangeListener);

        // All ten stars share one click listener. A click always submits the score at once, and
        // there is no separate confirm step.
        ivRate1.setOnClickListener(onClickListener);
        ivRate2.setOnClickListener(onClickListener);
        ivRate3.setOnClickListener(onClickListener);
        ivRate4.setOnClickListener(onClickListener);
        ivRate5.setOnClickListener(onClickListener);
        ivRate6.setOnClickListener(onClickListener);
        ivRate7.setOnClickListener(onClickListener);
        ivRate8.setOnClickListener(onClickListener);
        ivRate9.setOnClickListener(onClickListener);
        ivRate10.setOnClickListener(onClickListener);

    }

    /**
     * Turns a click on star N into a score of N: it redraws the fill, updates the labels and sends
     * the rating to the server.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing every star first means a lower score after a higher one leaves no stale
            // filled stars. For example, clicking star 3 after a score of 7 first empties stars 1
            // to 10 and then fills stars 1 to 3.
            refreshRateView();
            // Each branch fills stars 1 through N, where N is the clicked star. Only one branch
            // can match, because each star has its own id.
            if (v.getId() == R.id.ivRate1) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate1Select.setVisibility(View.VISIBLE);
                rate = 1;
            }

            if (v.getId() == R.id.ivRate2) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate2Select.setVisibility(View.VISIBLE);
                rate = 2;
            }

            if (v.getId() == R.id.ivRate3) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate3Select.setVisibility(View.VISIBLE);
                rate = 3;
            }

            if (v.getId() == R.id.ivRate4) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate4Select.setVisibility(View.VISIBLE);
                rate = 4;
            }

            if (v.getId() == R.id.ivRate5) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate5Select.setVisibility(View.VISIBLE);
                rate = 5;
            }

            if (v.getId() == R.id.ivRate6) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate6.setImageResource(R.drawable.shape_1ac);
                ivRate6Select.setVisibility(View.VISIBLE);
                rate = 6;
            }

            if (v.getId() == R.id.ivRate7) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate6.setImageResource(R.drawable.shape_1ac);
                ivRate7.setImageResource(R.drawable.shape_1ac);
                ivRate7Select.setVisibility(View.VISIBLE);
                rate = 7;
            }

            if (v.getId() == R.id.ivRate8) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate6.setImageResource(R.drawable.shape_1ac);
                ivRate7.setImageResource(R.drawable.shape_1ac);
                ivRate8.setImageResource(R.drawable.shape_1ac);
                ivRate8Select.setVisibility(View.VISIBLE);
                rate = 8;
            }

            if (v.getId() == R.id.ivRate9) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate6.setImageResource(R.drawable.shape_1ac);
                ivRate7.setImageResource(R.drawable.shape_1ac);
                ivRate8.setImageResource(R.drawable.shape_1ac);
                ivRate9.setImageResource(R.drawable.shape_1ac);
                ivRate9Select.setVisibility(View.VISIBLE);
                rate = 9;
            }

            if (v.getId() == R.id.ivRate10) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate6.setImageResource(R.drawable.shape_1ac);
                ivRate7.setImageResource(R.drawable.shape_1ac);
                ivRate8.setImageResource(R.drawable.shape_1ac);
                ivRate9.setImageResource(R.drawable.shape_1ac);
                ivRate10.setImageResource(R.drawable.shape_1ac);
                ivRate10Select.setVisibility(View.VISIBLE);
                rate = 10;
            }

            // Refreshes the description and the numeric score from the updated rate so that both
            // match the stars just filled.
            tvDesRate.setText(Utils.getDesRate(rate));
            tvYourRare.setText(rate + "");

            // Sends the rate field, which every matching branch has just set. If the id matches no
            // branch, the score left by focus or by the initial load is sent.
            callRating(rate);
        }
    };

    /**
     * The current score, shared by the focus listener, the click listener and loadFilmToView; 0
     * means the film has not been rated. A focus change sets it without submitting, and a click
     * sets it and submits.
     */
    public int rate = 0;

    /**
     * Returns all ten stars to the unfilled drawable. Selection markers are handled separately by
     * refreshRateMarkers.
     */
    public void refreshRateView() {

        ivRate1.setImageResource(R.drawable.shape_1_copy_7);
        ivRate2.setImageResource(R.drawable.shape_1_copy_7);
        ivRate3.setImageResource(R.drawable.shape_1_copy_7);
        ivRate4.setImageResource(R.drawable.shape_1_copy_7);
        ivRate5.setImageResource(R.drawable.shape_1_copy_7);
        ivRate6.setImageResource(R.drawable.shape_1_copy_7);
        ivRate7.setImageResource(R.drawable.shape_1_copy_7);
        ivRate8.setImageResource(R.drawable.shape_1_copy_7);
        ivRate9.setImageResource(R.drawable.shape_1_copy_7);
        ivRate10.setImageResource(R.drawable.shape_1_copy_7);
    }

    /**
     * Sets all ten markers to the transparent drawable so the focus listener can then mark only
     * the star that gained focus.
     */
    public void refreshRateMarkers() {
        ivRate1Select.setImageResource(R.drawable.bg_transparent);
        ivRate2Select.setImageResource(R.drawable.bg_transparent);
        ivRate3Select.setImageResource(R.drawable.bg_transparent);
        ivRate4Select.setImageResource(R.drawable.bg_transparent);
        ivRate5Select.setImageResource(R.drawable.bg_transparent);
        ivRate6Select.setImageResource(R.drawable.bg_transparent);
        ivRate7Select.setImageResource(R.drawable.bg_transparent);
        ivRate8Select.setImageResource(R.drawable.bg_transparent);
        ivRate9Select.setImageResource(R.drawable.bg_transparent);
        ivRate10Select.setImageResource(R.drawable.bg_transparent);
    }

    /**
     * Follows focus across the stars. Every call first clears all markers, so at most one marker
     * remains, on the star that just gained focus.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // This runs even when focus is being lost, so a star that loses focus clears its
            // marker while the rate field keeps its last value.
            refreshRateMarkers();
            // Only a gain of focus sets the marker and the score. For example, moving focus from
            // star 3 to star 4 ends with only marker 4 shown and rate equal to 4.
            if (v.getId() == R.id.ivRate1) {
                if (hasFocus) {
                    ivRate1Select.setImageResource(R.drawable.ic_select);
                    rate = 1;
                }

            }

            if (v.getId() == R.id.ivRate2) {
                if (hasFocus) {
                    ivRate2Select.setImageResource(R.drawable.ic_select);
                    rate = 2;
                }

            }

            if (v.getId() == R.id.ivRate3) {
                if (hasFocus) {
                    ivRate3Select.setImageResource(R.drawable.ic_select);
                    rate = 3;
                }

            }

            if (v.getId() == R.id.ivRate4) {
                if (hasFocus) {
                    ivRate4Select.setImageResource(R.drawable.ic_select);
                    rate = 4;
                }

            }

            if (v.getId() == R.id.ivRate5) {
                if (hasFocus) {
                    ivRate5Select.setImageResource(R.drawable.ic_select);
                    rate = 5;
                }

            }

            if (v.getId() == R.id.ivRate6) {
                if (hasFocus) {
                    ivRate6Select.setImageResource(R.drawable.ic_select);
                    rate = 6;
                }

            }

            if (v.getId() == R.id.ivRate7) {
                if (hasFocus) {
                    ivRate7Select.setImageResource(R.drawable.ic_select);
                    rate = 7;
                }

            }

            if (v.getId() == R.id.ivRate8) {
                if (hasFocus) {
                    ivRate8Select.setImageResource(R.drawable.ic_select);
                    rate = 8;
                }

            }

            if (v.getId() == R.id.ivRate9) {
                if (hasFocus) {
                    ivRate9Select.setImageResource(R.drawable.ic_select);
                    rate = 9;
                }

            }

            if (v.getId() == R.id.ivRate10) {
                if (hasFocus) {
                    ivRate10Select.setImageResource(R.drawable.ic_select);
                    rate = 10;
                }

            }

            // Labels are refreshed on both gaining and losing focus, using whatever value rate
            // holds at that point.
            tvDesRate.setText(Utils.getDesRate(rate));
            tvYourRare.setText(rate + "");
        }
    };

    /**
     * Posts the score for this film, with its id and type, as the RATE request. The callbacks show
     * and hide the loading indicator and leave the screen only when the response reports success.
     */
    public void callRating(int star) {
        // Requests go through the shared factory, and container ties the request to this activity
        // so the callbacks run against it.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.RATE)
                .addParams("content_id", film.getId() + "")
                .addParams("content_type", film.getTypeX().toString())
                .addParams("star", star + "")
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On a transport or parsing failure the user sees the generic API error
                        // toast and stays on this screen, so they can click a star again.
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();

                    }

                    @Override
                    public void onFinish(VegaObject response) {
                        hideLoading();
                        // A null response or a nonzero code only hides the loading indicator. The
                        // screen stays open and no message is shown.
                        if (response != null && response.getCode() == 0) {
                            Intent intent = new Intent(RatingFilmActivity.this, SuccessRatingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("REPLAY", REPLAY);
                            bundle.putSerializable("FILM", film);
                            // Sends the rate field as a string rather than the star parameter;
                            // from the click path the two are equal.
                            bundle.putString("RATE", rate + "");
                            intent.putExtras(bundle);
                            startActivity(intent);

                            // Finishing removes the rating screen from the back stack, so going
                            // back from the success screen does not return here.
                            finish();
                        }
                    }
                }).container(RatingFilmActivity.this).doRequest();

    }

    @Override
    protected void onDestroy() {
        // Resets the shared detail-menu focus id to 0 before the base teardown runs.
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(0);

        super.onDestroy();
    }

    /**
     * Draws the starting state for a score: fills the stars up to that score, marks the matching
     * star and moves focus to it. A score outside 0 to 10 only empties the stars and moves focus
     * nowhere.
     */
    public void setForcusView(int rate) {
        refreshRateView();

        // With no earlier rating (0), no star is filled, but the marker and focus go to star 10
        // and both labels show the score 0.
        if (rate == 0) {
            ivRate10Select.setImageResource(R.drawable.ic_select);
            // Each star is made focusable before requestFocus, because a view that cannot take
            // focus ignores the request.
            ivRate10.setFocusable(true);
            ivRate10.requestFocus();
            tvDesRate.setText(Utils.getDesRate(0));
            tvYourRare.setText("0");
        }

        // For scores 1 to 10 the labels are not set here, because loadFilmToView has already
        // written the score and its description.
        if (rate == 1) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate1Select.setImageResource(R.drawable.ic_select);
            ivRate1.setFocusable(true);
            ivRate1.requestFocus();
        }

        if (rate == 2) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate2Select.setImageResource(R.drawable.ic_select);
            ivRate2.setFocusable(true);
            ivRate2.requestFocus();
        }

        if (rate == 3) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate3Select.setImageResource(R.drawable.ic_select);
            ivRate3.setFocusable(true);
            ivRate3.requestFocus();
        }

        if (rate == 4) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate4Select.setImageResource(R.drawable.ic_select);
            ivRate4.setFocusable(true);
            ivRate4.requestFocus();
        }

        if (rate == 5) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate5.setImageResource(R.drawable.shape_1ac);
            ivRate5Select.setImageResource(R.drawable.ic_select);
            ivRate5.setFocusable(true);
            ivRate5.requestFocus();
        }

        if (rate == 6) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate5.setImageResource(R.drawable.shape_1ac);
            ivRate6.setImageResource(R.drawable.shape_1ac);
            ivRate6Select.setImageResource(R.drawable.ic_select);
            ivRate6.setFocusable(true);
            ivRate6.requestFocus();
        }

        if (rate == 7) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate5.setImageResource(R.drawable.shape_1ac);
            ivRate6.setImageResource(R.drawable.shape_1ac);
            ivRate7.setImageResource(R.drawable.shape_1ac);
            ivRate7Select.setImageResource(R.drawable.ic_select);
            ivRate7.setFocusable(true);
            ivRate7.requestFocus();
        }

        if (rate == 8) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate5.setImageResource(R.drawable.shape_1ac);
            ivRate6.setImageResource(R.drawable.shape_1ac);
            ivRate7.setImageResource(R.drawable.shape_1ac);
            ivRate8.setImageResource(R.drawable.shape_1ac);
            ivRate8Select.setImageResource(R.drawable.ic_select);
            ivRate8.setFocusable(true);
            ivRate8.requestFocus();
        }

        if (rate == 9) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate5.setImageResource(R.drawable.shape_1ac);
            ivRate6.setImageResource(R.drawable.shape_1ac);
            ivRate7.setImageResource(R.drawable.shape_1ac);
            ivRate8.setImageResource(R.drawable.shape_1ac);
            ivRate9.setImageResource(R.drawable.shape_1ac);
            ivRate9Select.setImageResource(R.drawable.ic_select);
            ivRate9.setFocusable(true);
            ivRate9.requestFocus();
        }

        if (rate == 10) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate5.setImageResource(R.drawable.shape_1ac);
            ivRate6.setImageResource(R.drawable.shape_1ac);
            ivRate7.setImageResource(R.drawable.shape_1ac);
            ivRate8.setImageResource(R.drawable.shape_1ac);
            ivRate9.setImageResource(R.drawable.shape_1ac);
            ivRate10.setImageResource(R.drawable.shape_1ac);
            ivRate10Select.setImageResource(R.drawable.ic_select);
            ivRate10.setFocusable(true);
            ivRate10.requestFocus();
        }
    }

    /**
     * Copies the film's fields into every view, shows or hides each optional piece, and then calls
     * setForcusView with the user's earlier score. Everything runs inside one try block, so an
     * exception partway through only prints a stack trace and leaves the remaining views as the
     * layout defines them.
     */
    private void loadFilmToView() {
        try {
            FontUtil.setFontMedium(txtNameEn);
            FontUtil.setFontMedium(txtNameVi);
            txtNameVi.setText(film.getTitle());

            // The user's earlier score, shown as a number; 0 when the film is unrated.
            tvYourRare.setText(film.getYour_rate() + "");

            // Rounds to one decimal place. For example, 7.46 becomes 74.6, rounds to 75 and is
            // shown as 7.5, while 10.0 gives the text 10.0, which the next check shortens.
            String rate = "" + (Math.round(film.getAverage_rate() * 10) / (double) 10);
            // Any value that rounds to 10 (for example 9.96 becomes 10.0) is shown as 10 without
            // the decimal.
            if (rate.contains("10.")) {
                tvAverageRate.setText("10");

            } else {
                tvAverageRate.setText(rate);

            }


            // Writes the total number of ratings followed by a fixed suffix string.
            tvTotalRare.setText(film.getTotal_rate() + " đánh giá");
            tvDesRate.setText(Utils.getDesRate(film.getYour_rate()));
            // The local string named rate shadows the field here, so this.rate is needed to store
            // the earlier score in the shared field.
            this.rate = film.getYour_rate();
            // Must run after this.rate is set, because focus and click handlers started later read
            // the same field.
            setForcusView(film.getYour_rate());
            Glide.with(this)
                    .load(film.getCover())
                    .into(imgBg);

            // The row is shown if any single piece of metadata is present: nation, year, duration,
            // a nonzero age, an HD mode, at least one subtitle, or the present flag equal to 1.
            if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals(""))
                    || (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals(""))
                    || (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals(""))
                    || film.getAge() != 0
                    || (film.getHd_mode() != null && film.getHd_mode().length() != 0 && !film.getHd_mode().equals(""))
                    || (film.getSub_mode() != null && film.getSub_mode().size() != 0)
                    || film.getIs_present() == 1) {
                infoView.setVisibility(View.VISIBLE);
                // The quality dot appears only when one of the first four items is present; HD,
                // subtitles and the present flag alone do not show it.
                if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals(""))
                        || (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals(""))
                        || (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals(""))
                        || film.getAge() != 0) {
                    qualityDot.setVisibility(View.VISIBLE);
                } else {
                    qualityDot.setVisibility(View.GONE);
                }

                if (film.getNation() != null && film.getNation().length() > 0) {
                    txtNation.setText(film.getNation());
                } else {
                    txtNation.setVisibility(View.GONE);
                }

                if (film.getPublished_year() != null && film.getPublished_year().length() > 0) {
                    txtYear.setText(film.getPublished_year());
                } else {
                    txtYear.setVisibility(View.GONE);
                }

                if (film.getDuration() != null && film.getDuration().length() > 0) {
                    txtTime.setText(film.getDuration());
                } else {
                    txtTime.setVisibility(View.GONE);
                }

                // only the 16+ and 18+ age ratings are shown
                if (film.getAge() != 16 && film.getAge() != 18) {
                    // A nonzero age other than 16 or 18 still counted above toward showing the row
                    // and the quality dot, but its text and dot are hidden here.
                    txtAge.setVisibility(View.GONE);
                    ageDot.setVisibility(View.GONE);
                } else {
                    txtAge.setText(film.getAge() + "");
                    ageDot.setVisibility(View.VISIBLE);
                }

                if (film.getHd_mode() != null && film.getHd_mode().length() > 0) {
                    txtHd.setText(film.getHd_mode().toUpperCase());
                } else {
                    txtHd.setVisibility(View.GONE);
                }

                // Both subtitle tags start hidden, and each matching Sub then reveals its tag.
                // Duplicates are harmless, and titles other than vi and en are ignored.
                txtVi.setVisibility(View.GONE);
                txtEn.setVisibility(View.GONE);
                if (film.getSub_mode() != null && film.getSub_mode().size() > 0) {
                    for (Sub sub : film.getSub_mode()) {
                        if ("vi".equals(sub.getTitle())) {
                            txtVi.setVisibility(View.VISIBLE);
                        }
                        if ("en".equals(sub.getTitle())) {
                            txtEn.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Only the value 1 shows the present image; any other value hides it.
                if (film.getIs_present() == 1) {
                    imgPresent.setVisibility(View.VISIBLE);
                } else {
                    imgPresent.setVisibility(View.GONE);

                }

            } else {
                infoView.setVisibility(View.GONE);
            }

            // description

            txtDes.setText(Html.fromHtml(film.getBrief() != null ? film.getBrief() : ""));

            // Each credit list is joined into one line by DataUtil. An empty or null list hides
            // the matching pre view instead.
            if (film.getDirectors() != null && film.getDirectors().size() > 0) {
                txtDirector.setText(DataUtil.buildText(film.getDirectors()));
            } else {
                preDirector.setVisibility(View.GONE);
            }

            if (film.getActors() != null && !film.getActors().isEmpty()) {
                txtActor.setText(DataUtil.buildActorText(film.getActors()));
            } else {
                preActor.setVisibility(View.GONE);
            }

            if (film.getManufacturers() != null && film.getManufacturers().size() > 0) {
                txtProductor.setText(DataUtil.buildText(film.getManufacturers()));
            } else {
                preProductor.setVisibility(View.GONE);
            }


            // A logo takes the place of the original title. Without one, txtNameEn shows the
            // original title unless the film asks for the title only, in which case it is hidden.
            if (film.getLogo() != null && film.getLogo().length() > 0) {
                Glide.with(this)
                        .load(film.getLogo()).into(imgLogo);
            } else {
                imgLogo.setVisibility(View.GONE);
                if (!film.isShowOnlyTitle()) {
                    txtNameEn.setText(film.getTitle_original());
                } else {
                    txtNameEn.setVisibility(View.GONE);
                }
            }

            // The rating block and the dot beside the nation appear only when at least one rating
            // exists. When there are none, llRate keeps its layout visibility and the dot is
            // removed.
            if (film.getTotal_rate() != 0) {
                llRate.setVisibility(View.VISIBLE);
                // Uses the same one-decimal rounding and the same 10 rule as the average shown
                // above.
                String rateCount = "" + (Math.round(film.getAverage_rate() * 10) / (double) 10);
                if (rateCount.contains("10.")) {
                    tvRateCount.setText("10");

                } else {
                    tvRateCount.setText(rateCount);

                }


                Drawable dot = getResources().getDrawable(R.drawable.circle_dot);
                // The dot is 4 dp converted to pixels for this device, and it is used for both its
                // width and its height.
                int pixel = Utils.convertDpToPixel(this, 4);
                dot.setBounds(0, 0, pixel, pixel); //Must set bounds for textview drawable
                txtNation.setCompoundDrawables(dot, null, null, null);
            } else {
                // Clears any dot from the nation text so that a film with no ratings shows plain
                // text.
                txtNation.setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
