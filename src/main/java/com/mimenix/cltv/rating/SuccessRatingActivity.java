/*
 * Shows a confirmation screen after a film has been rated, then either goes back or starts playing
 * the film. initView reads a Film, a REPLAY flag and the rating from the launching intent's extras
 * and fills in the labels. The two buttons reach onExit and onCancel through the ButterKnife
 * binding class. Playing wraps the film in a Card, sends it to FilmPlayerActivity under the
 * "BUNDER_CARD" extra, records in MemoryShared which detail-menu entry should get focus back, and
 * finishes this screen.
 */
package com.mimenix.cltv.rating;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;

public class SuccessRatingActivity extends BaseLearnBackActivity {

    /**
     * Set only in initView; onCancel does nothing while it is null.
     */
    private Film film;
    /**
     * Set by the caller: true starts the film's default clip, false resumes from the suggested
     * clip when there is one.
     */
    private boolean REPLAY;

    @BindView(R.id.btn_exit)
    Button btn_exit;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @OnClick(R.id.btn_exit)
    public void onExit() {
        // Only closes this activity, which shows whichever screen launched it.
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        if(film == null) {
            return;
        }

        // Replay uses the default clip id and leaves the Card's continue flag at its default
        // value.
        if(REPLAY) {
            GaUtil.getInstant().sendEvent("Trang rating", "Click Play", null);
            Intent intent = new Intent(this, FilmPlayerActivity.class);
            Card card = new Card();
            card.setId(film.getDefault_clip_id());
            card.setDataType(com.mimenix.cltv.model.Type.FILM);
            card.setPayLoad(film);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD",card);

            intent.putExtras(bundle);
            startActivity(intent);
            // Tells the detail screen to put focus back on its replay entry when the user returns.
            MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.replay);


        }else {
            GaUtil.getInstant().sendEvent("Trang rating", "Click Play", null);
            Intent intent = new Intent(this, FilmPlayerActivity.class);
            Card card = new Card();

            // The default clip id is a fallback that a non-null suggestion overrides: with default
            // clip 7 and suggested clip 42, the Card carries 42.
            card.setId(film.getDefault_clip_id());
            if(film.getSuggest() != null) {
                card.setId(film.getSuggest().getClipId());
            }

            // Marks the Card as a continuation; the suggestion itself also travels to the player
            // separately under "BUNDLE_SUGGEST".
            card.setContinue(true);
            card.setDataType(com.mimenix.cltv.model.Type.FILM);
            card.setPayLoad(film);

            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD",card);
            bundle.putSerializable("BUNDLE_SUGGEST",film.getSuggest());

            intent.putExtras(bundle);
            startActivity(intent);
            MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
        }

        // Runs after either branch, so pressing back in the player skips this screen.
        finish();
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "RATE" value is joined into the label as-is, so if it is absent the label shows the
        // text null.
        Bundle bundle = getIntent().getExtras();
        film = (Film) bundle.getSerializable("FILM");
        REPLAY = bundle.getBoolean("REPLAY");
        String rate = bundle.getString("RATE");

        tvInfo.setText("Bạn đã đánh giá "+rate+" sao");
        btn_exit.setText("TRỞ VỀ TRANG THÔNG TIN");
        btn_cancel.setText("XEM LUÔN");
    }

    @Override
    protected int getLayoutId() {
        // Reuses the exit-app layout; initView rewrites its labels.
        return R.layout.activity_exit_app;
    }
}
