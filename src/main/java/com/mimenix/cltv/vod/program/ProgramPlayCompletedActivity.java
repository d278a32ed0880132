/*
 * Shows the end-of-playback screen for a program or clip, where the user can replay, go back, pick
 * a related item, or wait for an auto-play countdown. initView reads the card and an optional clip
 * from the intent extras, and loadData fills the titles, images and suggestion fragment. For news
 * clips and the two KOL card types, loadListMaybeEnjoySuccess starts a 50 ms Timer that animates a
 * circular progress, plus a main-thread Handler that counts down from 5 and then opens the player
 * on the next clip id. Each navigation path here calls the overridden finish, which stops both
 * timers, and onDestroy stops them again.
 */
package com.mimenix.cltv.vod.program;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.KolVideo;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.mimenix.cltv.widget.ProgressCircle;

import java.util.Timer;
import java.util.TimerTask;

public class ProgramPlayCompletedActivity extends BaseLearnBackActivity {

    @BindView(R.id.name_eng)
    TextView titleEn;

    @BindView(R.id.title_vie)
    TextView titleVi;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.user_rate)
    View userRate;

    @BindView(R.id.txtReturn)
    TextView txtReturn;

    @BindView(R.id.time)
    TextView txtTime;

    @BindView(R.id.autoplay)
    View autoPlay;

    @BindView(R.id.suggest)
    View suggest;

    @BindView(R.id.txt_replay)
    TextView txtReplay;

    @BindView(R.id.replay)
    View mReplay;

    @BindView(R.id.linearRoot)
    View linearRoot;

    @BindView(R.id.returnFilm)
    View mReturn;

    @BindView(R.id.logo)
    ImageView imgLogo;

    @BindView(R.id.tvSuggest)
    TextView tvSuggest;

    @BindView(R.id.img_logo)
    ImageView channelLogo;

    @BindView(R.id.img_cover)
    ImageView coverImageView;

    @BindView(R.id.view_progress_bar)
    ProgressCircle progressBarView;

    @BindView(R.id.constrain_progress_bar)
    ConstraintLayout constraintLayout;

    /**
     * Value drawn on progressBarView, raised by one per 50 ms tick from 0 until it equals endTime;
     * with endTime 100 that is 100 steps, about 5000 ms, which matches the 5-second countdown.
     */
    private int progress = 0;
    private int endTime = 100;

    @BindView(R.id.tvTime)
    TextView tvTimeNews;

    /**
     * Card read from the intent; most launch paths reuse and mutate this same object (new id,
     * continue flag set to false) before passing it on.
     */
    private Card card;
    /**
     * The card's payload cast to Program; it stays null when no card arrives, which skips loadData
     * and makes replay do nothing.
     */
    private Program film;
    private Timer progressTimer;

    private ProgramPlayCompletedSuggestFragment suggestFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_play_completed;
    }

    @OnClick(R.id.replay)
    public void replay() {
        if (film == null) {
            return;
        }

        Intent intent = new Intent(this, FilmPlayerActivity.class);
        Bundle bundle = new Bundle();
        card.setContinue(false);
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.img_logo)
    public void replay1() {
        replay();
    }

    @OnClick(R.id.returnFilm)
    public void returnProgram() {
        finish();
    }

    @Override
    protected boolean isDisableLongPress() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before loadData runs, because loadData passes it to showFragment.
        suggestFragment = new ProgramPlayCompletedSuggestFragment();

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            card = (Card) bundle.getSerializable("BUNDER_CARD");
            if (card != null) {
                film = (Program) card.getPayLoad();
            }

            // The clip must be read before loadData is called, since loadData uses it for the
            // second title, the fallback images and the first focus.
            clip = (Video) bundle.getSerializable("CLIP_INFO");

            if (film != null) {
                loadData();
            }

            // News clips get a bold heading; the KOL card types get a different heading, no
            // padding on the suggest view, and wrap-content params on the return button with an 8
            // px top margin.
            if (clip != null && clip.getIs_new() == 1) {
                tvSuggest.setText("Tin li\u00ean quan");
                tvSuggest.setTypeface(tvSuggest.getTypeface(), Typeface.BOLD);

            } else if(card != null && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP)){
                tvSuggest.setText("KOL n\u1ed5i b\u1eadt");
                suggest.setPadding(0,0,0,0);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(0,8,0,0);

                mReturn.setLayoutParams(params1);
            }


            // Copies focus into the label's activated state so its look follows D-pad focus; the
            // return button below is handled the same way.
            mReplay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        txtReplay.setActivated(true);
                    }else{
                        txtReplay.setActivated(false);
                    }
                }
            });

            mReturn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        txtReturn.setActivated(true);
                    }else{
                        txtReturn.setActivated(false);
                    }
                }
            });
        }
    }

    private int nextClipId;
    /**
     * Stores the fallback id that the countdown plays when the clip has no positive next_id, and
     * starts the auto-play UI for qualifying content. Each call creates a new Timer and posts the
     * countdown again; progress and count keep their current values.
     */
    public void loadListMaybeEnjoySuccess(int nextClipId){
        this.nextClipId = nextClipId;

        // Auto-play countdown only for news clips and KOL cards
        if (clip != null &&
                (clip.getIs_new() == 1 || (card != null && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP)))) {
            progressTimer = new Timer();
            constraintLayout.setVisibility(View.VISIBLE);
            progressBarView.setMax(100);
            // Delay 0 and period 50 ms, so the first tick is immediate. runOnUiThread is needed
            // because a TimerTask runs on the Timer's own background thread, while views may only
            // be changed on the main thread.
            progressTimer.scheduleAtFixedRate(
                    new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                progressBarView.setAdProgress(progress);
                                if (progress != endTime) {
                                    progress++;
                                } else {
                                    // Reads the field progressTimer when the task runs, so it cancels
                                    // whichever Timer is currently stored.
                                    progressTimer.cancel();
                                }
                            });
                        }
                    },
                    0,
                    50);
            // Starts the countdown at once; the runnable then reschedules itself once per second.
            timeCountHandler.post(timeCountRunnable);
        }
    }

    private void loadData() {
        FontHelperShared.getDefault(this).setMediumFont(titleEn);
        FontHelperShared.getDefault(this).setMediumFont(titleVi);

        if (card == null) {
            finish();
        }

        String eng, vie;
        // Example: original "A" and title "B" give "A - B"; no original gives "B"; the check below
        // turns an equal pair such as "B - B" into just "B".
        eng = film.getTitle_original() != null ? film.getTitle_original() + " - " + film.getTitle() : film.getTitle();
        titleEn.setText(eng);
        if (film != null && film.getTitle() != null && film.getTitle_original() != null && film.getTitle().equals(film.getTitle_original())) {
            titleEn.setText(film.getTitle());
        }

        // Second title comes from the clip: a non-empty title_display wins over title, and nothing
        // is set when the clip or its title is null.
        if (clip != null && clip.getTitle() != null) {
            vie = clip.getTitle();

            if (clip.getTitle_display() != null && clip.getTitle_display().length() > 0) {
                vie = clip.getTitle_display();
            }

            titleVi.setText(vie);
        }
        autoPlay.setVisibility(View.GONE);
        suggest.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // The suggestion fragment gets this activity's own extras and is shown in container_list.
        showFragment(suggestFragment, bundle, R.id.container_list);

        // A non-empty logo URL replaces the text title: titleEn is hidden and imgLogo shown.
        if (film.getLogo() != null && film.getLogo().length() > 0) {
            Glide.with(this)
                    .load(film.getLogo())
                    .into(imgLogo);
            titleEn.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
        } else {
            imgLogo.setVisibility(View.GONE);
        }

        // Cover uses the program cover when it is non-empty, otherwise the clip's large thumb,
        // otherwise it stays empty; the channel logo below follows the same pattern with thumb and
        // the TV thumb.
        if (film.getCover() != null && film.getCover().length() > 0) {
            Glide.with(this)
                    .load(film.getCover())
                    .into(coverImageView);
        } else {
            if (clip != null && clip.getLarge_thumb_url() != null) {
                Glide.with(this)
                        .load(clip.getLarge_thumb_url())
                        .into(coverImageView);
            }
        }

        if (film != null && film.getThumb() != null && film.getThumb().length() > 0) {
            Glide.with(this)
                    .load(film.getThumb())
                    .into(channelLogo);
        } else {
            if (clip != null && clip.getTv_thumb_url() != null) {
                Glide.with(this)
                        .load(clip.getTv_thumb_url())
                        .into(channelLogo);
            }
        }

        // For non-news clips, focus starts on the channel logo, whose click leads to replay1.
        if(clip != null && clip.getIs_new() != 1) {
            channelLogo.requestFocus();
        }

    }

    @Override
    public void finish() {
        timeCountHandler.removeCallbacks(timeCountRunnable);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.finish();
    }

    private Video clip;

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        if (object instanceof ClickEvent) {
            ClickEvent event = (ClickEvent) object;
            if (event != null && event.getType() == ClickEvent.Type.PLAY_COMPLETED_CLIP_RELATE_CLICK) {

                // A related clip reuses the current card, only swapping in the clip's id.
                Video relate = (Video) event.getPayLoad();

                if (relate == null) {
                    return;
                }

                Intent intent = new Intent(this, FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                card.setId(relate.getId());
                card.setContinue(false);
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            if (event != null && event.getType() == ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK) {

                // For KOL cards the payload may be a KolVideo (reuse the card with its id) or a
                // Program (build a new card); other cards treat the payload as a Program.
                if(card != null && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP)){
                    if(event.getPayLoad() instanceof KolVideo){
                        KolVideo relate = (KolVideo) event.getPayLoad();

                        if (relate == null) {
                            return;
                        }

                        Intent intent = new Intent(this, FilmPlayerActivity.class);
                        Bundle bundle = new Bundle();
                        card.setId(relate.getId());
                        card.setContinue(false);
                        bundle.putSerializable("BUNDER_CARD", card);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }else if(event.getPayLoad() instanceof Program){
                        Program relate = (Program) event.getPayLoad();

                        Intent intent;
                        Bundle bundle = new Bundle();
                        // News programs open directly in the player, others in the detail screen.
                        // The local card shadows the field, so the original card is left
                        // unchanged.
                        if (relate.isNews()) {
                            intent = new Intent(this, FilmPlayerActivity.class);
                            Card card = new Card();
                            card.setDataType(Type.SHOW);
                            card.setId(relate.getId());
                            card.setPayLoad(relate);
                            bundle.putSerializable("BUNDER_CARD", card);
                        } else {
                            Card card = new Card();
                            card.setDataType(Type.SHOW);
                            card.setId(relate.getId());
                            card.setPayLoad(relate);
                            intent = new Intent(this, ProgramDetailActivity.class);
                            bundle.putSerializable("BUNDER_CARD", card);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                }else{
                    Program relate = (Program) event.getPayLoad();

                    Intent intent;
                    Bundle bundle = new Bundle();
                    if (relate.isNews()) {
                        intent = new Intent(this, FilmPlayerActivity.class);
                        Card card = new Card();
                        card.setDataType(Type.SHOW);
                        card.setId(relate.getId());
                        card.setPayLoad(relate);
                        bundle.putSerializable("BUNDER_CARD", card);
                    } else {
                        Card card = new Card();
                        card.setDataType(Type.SHOW);
                        card.setId(relate.getId());
                        card.setPayLoad(relate);
                        intent = new Intent(this, ProgramDetailActivity.class);
                        bundle.putSerializable("BUNDER_CARD", card);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

            }

            // Focus moving into the list cancels auto-play: the progress is hidden, the countdown
            // removed and the timer cancelled, so count stays at its current value.
            if (event != null && event.getType() == ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS) {
                progressBarView.setVisibility(View.GONE);
                if (timeCountHandler != null) {
                    timeCountHandler.removeCallbacks(timeCountRunnable);
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
            }

            // The payload is an int key code. Up makes the return button and logo focusable and
            // focuses return after 100 ms; any other key makes both unfocusable, so D-pad focus
            // stays off them.
            if (event != null && event.getType() == ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_DISABLE_CHANGE_FOCUS) {
                // 19 = KEYCODE_DPAD_UP: give focus back to the return button
                if((int)event.getPayLoad() == KeyEvent.KEYCODE_DPAD_UP){
                    mReturn.setFocusable(true);
                    mReturn.setFocusableInTouchMode(true);
                    channelLogo.setFocusable(true);
                    channelLogo.setFocusableInTouchMode(true);
                    new Handler().postDelayed(() -> mReturn.requestFocus(), 100);
                }else{
                    mReturn.setFocusable(false);
                    mReturn.setFocusableInTouchMode(false);
                    channelLogo.setFocusable(false);
                    channelLogo.setFocusableInTouchMode(false);
                }

            }

        }
    }

    /**
     * Seconds left in the countdown; each run shows it, then lowers it by one.
     */
    private int count = 5;
    /**
     * Created along with the activity, so it is bound to the creating thread's looper and the
     * runnable can change views directly.
     */
    private Handler timeCountHandler = new Handler();
    /**
     * Trace: the first post shows 5, schedules itself 1000 ms later and lowers count to 4; at
     * about 5 s it shows 0 and launches. The target is the clip's next_id when positive, else
     * nextClipId for news or KOL; if neither applies, it stops without rescheduling.
     */
    private Runnable timeCountRunnable = new Runnable() {

        @Override
        public void run() {
            if ((clip != null && clip.getIs_new() == 1) || (card != null && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP))) {
                // News and KOL screens show the bare number in tvTimeNews; others show it in
                // txtTime with an "s" suffix, e.g. "3s".
                tvTimeNews.setText(count + "");
            } else {
                txtTime.setText(count + "s");
            }

            if (count == 0) {
                if (clip.getNext_id() > 0) {
                    // Clears any other queued copy of the runnable, such as one posted by a
                    // repeated loadListMaybeEnjoySuccess call.
                    timeCountHandler.removeCallbacks(timeCountRunnable);
                    if (film == null) {
                        return;
                    }

                    Intent intent = new Intent(ProgramPlayCompletedActivity.this, FilmPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    card.setId(clip.getNext_id());
                    card.setContinue(false);
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (clip.getIs_new() == 1 || (card != null && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP))) {
                    Intent intent = new Intent(ProgramPlayCompletedActivity.this, FilmPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    card.setId(nextClipId);
                    card.setContinue(false);
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            } else {
                timeCountHandler.postDelayed(this, 1000);
                count--;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handler callbacks are also removed here, since the activity may be destroyed without finish().
        timeCountHandler.removeCallbacks(timeCountRunnable);
        if(progressTimer != null) {
            progressTimer.cancel();
        }
    }
}
