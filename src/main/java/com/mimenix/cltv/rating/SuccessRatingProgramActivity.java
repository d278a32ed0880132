/*
 * Confirms a rating given to a Program and offers to go back or to start watching. initView takes
 * the Program, a REPLAY flag and the rating from the intent extras. onCancel builds a SHOW-typed
 * Card, passes it to FilmPlayerActivity under "BUNDER_CARD", stores which detail-menu entry should
 * get focus back, and finishes. Both branches pick the same clip, the suggested one when it
 * exists, and differ only in the continue flag and the focus target.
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
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;

public class SuccessRatingProgramActivity extends BaseLearnBackActivity {

    /**
     * Holds a Program despite its name; it is read in initView and onCancel needs it to be
     * non-null.
     */
    private Program film;
    /**
     * Decides whether the Card is marked to continue (false) or not (true), and which menu entry
     * gets focus back.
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
        // Only closes this activity, which returns to the launching screen.
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        if(film == null) {
            return;
        }

        if(REPLAY) {
            GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
            Intent intent = new Intent(this, FilmPlayerActivity.class);
            Card card = new Card();
            // A suggested clip id replaces the default when a suggestion exists: with default 7
            // and suggestion 42, the Card gets 42.
            card.setId(film.getDefault_clip_id());
            if(film.getSuggest() != null) {
                card.setId(film.getSuggest().getClipId());
            }

            // Set to false explicitly, so the player gets the chosen clip without the continue
            // mark.
            card.setContinue(false);
            card.setDataType(com.mimenix.cltv.model.Type.SHOW);
            card.setPayLoad(film);

            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD",card);

            intent.putExtras(bundle);
            startActivity(intent);
            // Focus goes back to the detail screen's replay entry.
            MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.replay);
        }else {
            GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
            Intent intent = new Intent(this, FilmPlayerActivity.class);
            Card card = new Card();
            card.setId(film.getDefault_clip_id());
            if(film.getSuggest() != null) {
                card.setId(film.getSuggest().getClipId());
            }
            // The clip choice is the same as for replay; only this flag and the focus target
            // differ.
            card.setContinue(true);
            card.setDataType(com.mimenix.cltv.model.Type.SHOW);
            card.setPayLoad(film);

            Bundle bundle = new Bundle();
            // Unlike the film screen, this one adds no "BUNDLE_SUGGEST" extra, so the suggestion
            // reaches the player only through the Card's id and payload.
            bundle.putSerializable("BUNDER_CARD",card);

            intent.putExtras(bundle);
            startActivity(intent);
            MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
        }

        // Finishing after starting the player means back navigation skips this screen.
        finish();
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The "FILM" extra must hold a Program here, otherwise this cast throws
        // ClassCastException.
        film = (Program) bundle.getSerializable("FILM");
        REPLAY = bundle.getBoolean("REPLAY");
        String rate = bundle.getString("RATE");

        tvInfo.setText("Bạn đã đánh giá "+rate+" sao");
        btn_exit.setText("TRỞ VỀ TRANG THÔNG TIN");
        btn_cancel.setText("XEM LUÔN");
    }

    @Override
    protected int getLayoutId() {
        // Shares the exit-app layout; initView changes its labels.
        return R.layout.activity_exit_app;
    }
}
