/*
 * Shows a program's details with a ten-star rating row and sends the score the viewer picks.
 * initView reads the Program and a replay flag from the intent extras. It fills the screen through
 * loadFilmToView, whose setForcusView call paints the viewer's earlier score and focuses one star,
 * and only then attaches one shared focus listener and one shared click listener to the ten stars.
 * Focus moves a marker and updates the preview texts; a click fills the stars, then callRating
 * posts the score. All three paths write the shared rate field, and a reply with code 0 opens
 * SuccessRatingProgramActivity and closes this screen.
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
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class RatingProgramActivity extends BaseLearnBackActivity {
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.logo)
    ImageView imgLogo;
    @BindView(R.id.imgPresent)
    ImageView imgPresent;
    @BindView(R.id.name_vi)
    TextView txtNameVi;
    @BindView(R.id.name_eng)
    TextView txtNameEn;
    @BindView(R.id.cliptv_production)
    TextView txtCliptvProduction;
    @BindView(R.id.nation)
    TextView txtNation;
    @BindView(R.id.year)
    TextView txtYear;
    @BindView(R.id.time)
    TextView txtTime;
    @BindView(R.id.txtAge)
    TextView txtAge;
    /**
     * Separator shown only when nation, year, duration or a nonzero age is present, as decided in
     * loadFilmToView.
     */
    @BindView(R.id.txt_dot_quality)
    View qualityDot;
    @BindView(R.id.txtHd)
    TextView txtHd;
    @BindView(R.id.txtVi)
    TextView txtVi;
    @BindView(R.id.txtEn)
    TextView txtEn;
    /**
     * Hidden unless the age is exactly 16 or 18.
     */
    @BindView(R.id.txt_dot_age)
    ImageView ageDot;

    /**
     * Container of the metadata row; hidden when the film carries none of the fields tested in
     * loadFilmToView.
     */
    @BindView(R.id.info_view)
    View infoView;

    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Shows the total number of ratings followed by a fixed label.
     */
    @BindView(R.id.tvTotalRare)
    TextView tvTotalRare;
    /**
     * Shown only when the film has a nonzero rating count; otherwise it keeps the visibility the
     * layout gives it.
     */
    @BindView(R.id.rated)
    LinearLayout llRate;
    /**
     * The ten focusable stars. Star N drawn filled means a score of at least N. Their click and
     * focus listeners are attached in initView.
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
    @BindView(R.id.tvDesRate)
    TextView tvDesRate;
    @BindView(R.id.tvRateCount)
    TextView tvRateCount;
    /**
     * One marker per star. Focus swaps its image between ic_select and bg_transparent, while a
     * click only sets it visible.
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
    /**
     * Shows the score under the cursor or just chosen, taken from rate.
     */
    @BindView(R.id.tvYourRare)
    TextView tvYourRare;
    /**
     * Average over all viewers, rounded to one decimal, with a rounded 10 shown as "10".
     */
    @BindView(R.id.tvAverageRate)
    TextView tvAverageRate;

    /**
     * Filled from the brief, or from the description when there is no brief.
     */
    @BindView(R.id.content)
    TextView txtDes;
    @BindView(R.id.actor)
    TextView txtActor;
    @BindView(R.id.director)
    TextView txtDirector;
    @BindView(R.id.productor)
    TextView txtProductor;
    @BindView(R.id.preActor)
    View preActor;
    @BindView(R.id.preDirector)
    View preDirector;
    @BindView(R.id.preProductor)
    View preProductor;
    /**
     * Program passed in under "FILM". Every fill step reads it, and it is sent on to the success
     * screen.
     */
    private Program film;
    /**
     * Boolean extra "REPLAY", false when absent; it is only forwarded to the success screen.
     */
    private boolean REPLAY;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Precondition: the starting intent carries a bundle with a Program under "FILM";
        // loadFilmToView depends on it.
        Bundle bundle = getIntent().getExtras();
        film = (Program) bundle.getSerializable("FILM");
        REPLAY = getIntent().getExtras().getBoolean("REPLAY");
        // Logs one analytics event each time this screen opens.
        GaUtil.getInstant().sendEvent("Film detail", "Click \u0111\u00e1nh gi\u00e1 phim", null);
        // Runs before the listeners below are attached, so the focus requested inside
        // setForcusView does not reach onFocusChangeListener and cannot overwrite rate or the two
        // texts.
        loadFilmToView();
        // One listener instance serves all ten stars and tells them apart by view id.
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
        // Each click submits a score straight away, so every click sends one request.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rating;
    }

    @Override
    protected boolean isDisableLongPress() {
        // Answers the base class's long-press hook with true for this screen.
        return true;
    }

    /**
     * Clicks repaint from scratch. refreshRateView empties every star, then the matching branch
     * fills stars 1 to N, so lowering a score works too. For example, clicking star 7 after star 9
     * leaves stars 8 and 9 empty.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshRateView();
            if (view.getId() == R.id.ivRate1) {
                // Fills star 1 and shows its marker; each later branch fills one more star than
                // the one before.
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate1Select.setVisibility(View.VISIBLE);
                rate = 1;
            }
            if (view.getId() == R.id.ivRate2) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate2Select.setVisibility(View.VISIBLE);
                rate = 2;
            }
            if (view.getId() == R.id.ivRate3) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate3Select.setVisibility(View.VISIBLE);
                rate = 3;
            }
            if (view.getId() == R.id.ivRate4) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate4Select.setVisibility(View.VISIBLE);
                rate = 4;
            }
            if (view.getId() == R.id.ivRate5) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate5Select.setVisibility(View.VISIBLE);
                rate = 5;
            }
            if (view.getId() == R.id.ivRate6) {
                ivRate1.setImageResource(R.drawable.shape_1ac);
                ivRate2.setImageResource(R.drawable.shape_1ac);
                ivRate3.setImageResource(R.drawable.shape_1ac);
                ivRate4.setImageResource(R.drawable.shape_1ac);
                ivRate5.setImageResource(R.drawable.shape_1ac);
                ivRate6.setImageResource(R.drawable.shape_1ac);
                ivRate6Select.setVisibility(View.VISIBLE);
                rate = 6;
            }
            if (view.getId() == R.id.ivRate7) {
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
            if (view.getId() == R.id.ivRate8) {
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
            if (view.getId() == R.id.ivRate9) {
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
            if (view.getId() == R.id.ivRate10) {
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
            // Both texts are derived from rate, which the matching branch has just set;
            // Utils.getDesRate turns the score into its description.
            tvDesRate.setText(Utils.getDesRate(rate));
            tvYourRare.setText(rate + "");

            // Posts the score; the screen only changes once the server answers.
            callRating(rate);
        }
    };
    /**
     * Current score, from 0 to 10. It is written by loadFilmToView from the film, by focus moves
     * and by clicks. Whatever it holds when the reply arrives is what goes to the success screen
     * as "RATE".
     */
    public int rate = 0;

    /**
     * Resets only the star images to the unfilled shape; markers are handled by refreshRateMarkers.
     */
    public void refreshRateView() {
        // shape_1_copy_7 is the empty star used here, and shape_1ac is the filled star that
        // callers paint afterwards, so this reset must run before any filling.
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
     * Clears all ten markers to the transparent image. It does not touch their visibility, which
     * clicks set.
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
     * Focus only previews a score. It moves the marker and updates rate and the two texts, but
     * never repaints the stars or sends a request. When a star loses focus the markers are cleared
     * and rate keeps its last value, so the texts are written again unchanged.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean ishasFocus) {
            // Clearing first keeps at most one marker showing ic_select.
            refreshRateMarkers();

            if (view.getId() == R.id.ivRate1 && ishasFocus) {
                ivRate1Select.setImageResource(R.drawable.ic_select);
                rate = 1;
            }
            if (view.getId() == R.id.ivRate2 && ishasFocus) {
                ivRate2Select.setImageResource(R.drawable.ic_select);
                rate = 2;
            }
            if (view.getId() == R.id.ivRate3 && ishasFocus) {
                ivRate3Select.setImageResource(R.drawable.ic_select);
                rate = 3;
            }
            if (view.getId() == R.id.ivRate4 && ishasFocus) {
                ivRate4Select.setImageResource(R.drawable.ic_select);
                rate = 4;
            }
            if (view.getId() == R.id.ivRate5 && ishasFocus) {
                ivRate5Select.setImageResource(R.drawable.ic_select);
                rate = 5;
            }
            if (view.getId() == R.id.ivRate6 && ishasFocus) {
                ivRate6Select.setImageResource(R.drawable.ic_select);
                rate = 6;
            }
            if (view.getId() == R.id.ivRate7 && ishasFocus) {
                ivRate7Select.setImageResource(R.drawable.ic_select);
                rate = 7;
            }
            if (view.getId() == R.id.ivRate8 && ishasFocus) {
                ivRate8Select.setImageResource(R.drawable.ic_select);
                rate = 8;
            }
            if (view.getId() == R.id.ivRate9 && ishasFocus) {
                ivRate9Select.setImageResource(R.drawable.ic_select);
                rate = 9;
            }
            if (view.getId() == R.id.ivRate10 && ishasFocus) {
                ivRate10Select.setImageResource(R.drawable.ic_select);
                rate = 10;
            }
            // Runs on losing focus as well as gaining it.
            tvDesRate.setText(Utils.getDesRate(rate));
            tvYourRare.setText(rate + "");
        }
    };

    /**
     * Builds a RATE request with content_id taken from the film id, content_type fixed to
     * Type.SHOW and star as text, and parses the reply as a VegaObject.
     */
    public void callRating(int rating) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.RATE).addParams("content_id", film.getId() + "")
                .addParams("content_type", Type.SHOW.toString()).addParams("star", rating + "")
                .dataType(new TypeToken<VegaObject>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onStart() {
                // The loading indicator stays up until onError or onFinish hides it.
                showLoading();
            }

            @Override
            public void onError(Throwable error) {
                // A failure shows a generic error toast and leaves the screen as it is, so the
                // viewer can click again.
                showToastMessage(getString(R.string.api_error));
                hideLoading();
            }

            @Override
            public void onFinish(VegaObject response) {
                // Hidden first, so every reply path clears it.
                hideLoading();
                if (response != null) {
                    // Only code 0 counts as success; a null reply or any other code leaves the
                    // viewer on this screen with no message.
                    if (response.getCode() == 0) {
                        Intent intent = new Intent(RatingProgramActivity.this, SuccessRatingProgramActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("REPLAY", REPLAY);
                        bundle.putSerializable("FILM", film);
                        // Reads the rate field, not the rating argument. The two are equal unless
                        // focus moved to another star while the request was pending.
                        bundle.putString("RATE", rate + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the success screen
                        // does not return here.
                        finish();
                    }
                }
            }
        }).container(this).doRequest();
    }

    @Override
    protected void onDestroy() {
        // Resets the shared detail-menu focus id to 0 before the base teardown.
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(0);
        super.onDestroy();
    }

    /**
     * Paints a stored score and focuses one star. For 1 to 10, stars 1 to N are filled and star N
     * gets the marker and focus. For 0, no star is filled, star 10 gets the marker and focus, and
     * the texts show 10 while rate stays 0. Any other value only empties the stars. This method
     * never sets rate, so loadFilmToView sets it just before the call.
     */
    public void setForcusView(int rating) {
        refreshRateView();

        if (rating == 0) {
            ivRate10Select.setImageResource(R.drawable.ic_select);
            // Made focusable first, because requestFocus refuses a view that is not focusable.
            ivRate10.setFocusable(true);
            ivRate10.requestFocus();
            tvYourRare.setText("10");
            tvDesRate.setText(Utils.getDesRate(10));
        }
        if (rating == 1) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate1Select.setImageResource(R.drawable.ic_select);
            ivRate1.setFocusable(true);
            ivRate1.requestFocus();
        }
        if (rating == 2) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate2Select.setImageResource(R.drawable.ic_select);
            ivRate2.setFocusable(true);
            ivRate2.requestFocus();
        }
        if (rating == 3) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate3Select.setImageResource(R.drawable.ic_select);
            ivRate3.setFocusable(true);
            ivRate3.requestFocus();
        }
        if (rating == 4) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate4Select.setImageResource(R.drawable.ic_select);
            ivRate4.setFocusable(true);
            ivRate4.requestFocus();
        }
        if (rating == 5) {
            ivRate1.setImageResource(R.drawable.shape_1ac);
            ivRate2.setImageResource(R.drawable.shape_1ac);
            ivRate3.setImageResource(R.drawable.shape_1ac);
            ivRate4.setImageResource(R.drawable.shape_1ac);
            ivRate5.setImageResource(R.drawable.shape_1ac);
            ivRate5Select.setImageResource(R.drawable.ic_select);
            ivRate5.setFocusable(true);
            ivRate5.requestFocus();
        }
        if (rating == 6) {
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
        if (rating == 7) {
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
        if (rating == 8) {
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
        if (rating == 9) {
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
        if (rating == 10) {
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
     * Fills every view from film. Any exception, such as a null film, is
     * caught at the end. The steps after the failing line are then skipped, and views set so far
     * keep their values.
     */
    private void loadFilmToView() {

        try {
            FontUtil.setFontMedium(txtNameEn);
            FontUtil.setFontMedium(txtNameVi);
            txtNameVi.setText(film.getTitle());
            // May be overwritten by setForcusView below when the stored score is 0.
            tvYourRare.setText(film.getYour_rate() + "");
            // Rounds the average to one decimal: 7.46 gives 74.6, then 75, then 7.5. The division
            // yields a double, so whole values print with ".0"; for example 8 becomes "8.0".
            String rateCount = (Math.round(film.getAverage_rate() * 10f) / 10.0) + "";

            // A rounded 10 prints as "10.0" and is shown as "10" instead. For example, 9.96
            // becomes 99.6, rounds to 100, then 100 / 10.0 gives 10.0 and ends up here.
            if (rateCount.contains("10.")) {
                tvAverageRate.setText("10");
            } else {
                tvAverageRate.setText(rateCount);
            }

            // Appends a fixed label to the count.
            tvTotalRare.setText(film.getTotal_rate() + " đánh giá");
            tvDesRate.setText(Utils.getDesRate(film.getYour_rate()));
            // rate must hold the stored score before setForcusView, which paints the stars but
            // never sets it; a later click or focus move replaces it.
            rate = film.getYour_rate();
            setForcusView(film.getYour_rate());

            // Glide loads the cover into the background image asynchronously, so it may appear
            // after the rest of the screen.
            Glide.with(this).
                    load(film.getCover()).
                    into(imgBg);


            // The metadata row is shown if any of these holds: a nonempty nation, year, duration
            // or HD mode, a nonzero age, at least one subtitle entry, or is_present equal to 1.
            // Otherwise it is hidden at the end of this block.
            if ((film.getNation() != null && film.getNation().length() != 0 &&
                    !film.getNation().equals(""))
                    || (film.getPublished_year() != null && film.getPublished_year().length() != 0
                    && !film.getPublished_year().equals(""))
                    || (film.getDuration() != null && film.getDuration().length() != 0 &&
                    !film.getDuration().equals(""))
                    || film.getAge() != 0
                    || (film.getHd_mode() != null && film.getHd_mode().length() != 0 &&
                    !film.getHd_mode().equals(""))
                    || film.getSub_mode() != null && film.getSub_mode().size() != 0
                    || film.getIs_present() == 1) {
                infoView.setVisibility(View.VISIBLE);

                // The separator uses a narrower test that checks only nation, year, duration and a
                // nonzero age. HD mode, subtitles or the present flag alone leave it hidden.
                if ((film.getNation() != null && film.getNation().length() != 0 &&
                        !film.getNation().equals(""))
                        || (film.getPublished_year() != null && film.getPublished_year().length() != 0
                        && !film.getPublished_year().equals(""))
                        || (film.getDuration() != null && film.getDuration().length() != 0 &&
                        !film.getDuration().equals(""))
                        || film.getAge() != 0) {
                    qualityDot.setVisibility(View.VISIBLE);
                } else {
                    qualityDot.setVisibility(View.GONE);
                }

                // Each field hides its own view when empty. Nothing here shows those views again,
                // and this method runs once per screen.
                if (film.getNation() != null && film.getNation().length() > 0)
                    txtNation.setText(film.getNation());
                else
                    txtNation.setVisibility(View.GONE);
                if (film.getPublished_year() != null && film.getPublished_year().length() > 0)
                    txtYear.setText(film.getPublished_year());
                else
                    txtYear.setVisibility(View.GONE);
                if (film.getDuration() != null && film.getDuration().length() > 0)
                    txtTime.setText(film.getDuration());
                else
                    txtTime.setVisibility(View.GONE);
                // Only 16 and 18 are displayed. Any other nonzero age still makes the row visible
                // above, but hides the age text and its dot.
                if (film.getAge() == 16 || film.getAge() == 18) {
                    txtAge.setText(film.getAge() + "");
                    ageDot.setVisibility(View.VISIBLE);
                } else {
                    txtAge.setVisibility(View.GONE);
                    ageDot.setVisibility(View.GONE);
                }
                // HD mode is uppercased for display, so "hd" becomes "HD".
                if (film.getHd_mode() != null && film.getHd_mode().length() > 0)
                    txtHd.setText(film.getHd_mode().toUpperCase());
                else
                    txtHd.setVisibility(View.GONE);
                // Both subtitle labels start hidden and the loop turns on those it finds. Titles
                // other than "vi" and "en" are ignored, and repeated entries change nothing.
                txtVi.setVisibility(View.GONE);
                txtEn.setVisibility(View.GONE);
                if (film.getSub_mode() != null && film.getSub_mode().size() > 0) {
                    for (Sub sub : film.getSub_mode()) {
                        if ("vi".equals(sub.getTitle()))
                            txtVi.setVisibility(View.VISIBLE);
                        if ("en".equals(sub.getTitle()))
                            txtEn.setVisibility(View.VISIBLE);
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
            // The brief wins over the description, and either is parsed as HTML. With neither, the
            // text keeps its value from the layout.
            if (film.getBrief() != null) {
                txtDes.setText(Html.fromHtml(film.getBrief()));
            } else if (film.getDescription() != null) {
                txtDes.setText(Html.fromHtml(film.getDescription()));
            }
            // Hides the logo view instead of loading an empty path.
            if (film.getLogo() != null && film.getLogo().length() > 0) {
                Glide.with(this)
                        .load(film.getLogo())
                        .into(imgLogo);
            } else {
                imgLogo.setVisibility(View.GONE);
            }
            // Shown only when the flag is exactly 1.
            if (film.getProduct_by_myself() == 1) {
                txtCliptvProduction.setVisibility(View.VISIBLE);
            } else {
                txtCliptvProduction.setVisibility(View.GONE);
            }
            // With a nonzero count, the average is shown with the same one-decimal rounding and
            // "10" rule as tvAverageRate, and the nation text gets a 4 dp dot as its left
            // drawable. With a zero count that drawable is cleared.
            if (film.getTotal_rate() != 0) {
                llRate.setVisibility(View.VISIBLE);
                // This first text is replaced just below.
                tvRateCount.setText((Math.round(film.getAverage_rate() * 10f) / 10.0) + "");

                String rateCount1 = (Math.round(film.getAverage_rate() * 10f) / 10.0) + "";

                if (rateCount1.contains("10.")) {
                    tvRateCount.setText("10");
                } else {
                    tvRateCount.setText(rateCount1 + "");
                }
                Drawable drawable = getResources().getDrawable(R.drawable.circle_dot);
                int dotSize = Utils.convertDpToPixel(this, 4);
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // first or nothing shows.
                drawable.setBounds(0, 0, dotSize, dotSize);
                txtNation.setCompoundDrawables(drawable, null, null, null);
            } else {
                txtNation.setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
            // Only logs the stack trace; the screen keeps whatever was filled before the failure.
            e.printStackTrace();
        }
    }

}
