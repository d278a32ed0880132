/*
 * Counts down 15 seconds on a screen showing a film's artwork, then opens the film in
 * FilmPlayerActivity. initView reads the Card passed under "BUNDER_CARD", takes its Film payload
 * for the images and title, and starts timeCountRunnable on the main-thread Handler. Each tick
 * adds 100 ms to countSeek, moves the circular picker and updates the seconds label, and at 15000
 * ms the film is launched. A thumbnail click launches the film at once, a logo click replays the
 * trailer, and the return view closes the screen. The lifecycle methods remove pending ticks so
 * that only one tick chain runs.
 */
package com.mimenix.cltv.trailer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;

public class FilePlayCompletedTrailerActivity extends BaseLearnBackActivity {


    @BindView(R.id.img_logo)
    ImageView channelLogo;
    @BindView(R.id.img_bg)
    ImageView imgBackground;
    @BindView(R.id.img_thumb)
    ImageView programThumb;
    @BindView(R.id.txtReturn)
    TextView txtReturn;
    @BindView(R.id.time)
    TextView txtTime;
    @BindView(R.id.txt_program_name)
    TextView txtprogramName;
    @BindView(R.id.returnFilm)
    View returnFilm;
    @BindView(R.id.picker)
    HoloCircleSeekBar picker;
    /**
     * Set only from the Card payload in initView. replay, nextClick and the timer's launch all
     * read it, so those paths expect initView to have found a Film.
     */
    private Film film;
    private Card card;
    private Video clip;
    private Video nextClip;

    /**
     * Replays the trailer. It opens FilmPlayerActivity with a CLIP card carrying the film's
     * trailer id and the IS_TRALER flag, and tells MemoryShared to focus the trailer menu item. It
     * then closes this screen, and finish also stops the countdown.
     */
    @OnClick(R.id.img_logo)
    public void replay() {
        Intent intent = new Intent(this, FilmPlayerActivity.class);
        Card card = new Card();
        card.setId(film.getTrailer_id());
        card.setDataType(Type.CLIP);
        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        intent.putExtra("IS_TRALER", true);
        startActivity(intent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.trailer);
        finish();
    }


    /**
     * Sends an analytics event, then closes the screen. finish also removes any pending countdown
     * tick.
     */
    @OnClick(R.id.returnFilm)
    public void returnPrivious() {
        GaUtil.getInstant().sendEvent("G\u1ee3i \u00fd xem ti\u1ebfp VOD", "Click quay v\u1ec1 trang tr\u01b0\u1edbc", null);

        finish();
    }

    /**
     * Starts the film at once. Watch progress is the suggestion's history duration as a whole
     * percentage of its total duration. For example, 600 of 2400 gives 25, so playback resumes. 30
     * of 4000 truncates to 0, so the film starts from its default clip.
     */
    @OnClick(R.id.img_thumb)
    public void nextClick() {

        int percent = 0;
        try {
            percent = (int) (film.getSuggest().getHisDuration() * 100L / film.getSuggest()
                    .getContentTotalDuration());
        } catch (Exception e) {
            percent = 0;
        }

        if (percent > 0) {
            Intent intent = new Intent(this, FilmPlayerActivity.class);
            Card card = new Card();
            card.setId(film.getDefault_clip_id());
            // When progress is above zero, the card takes the suggestion's clip id and the
            // continue flag, and the suggestion itself also travels under "BUNDLE_SUGGEST".
            if (film.getSuggest() != null) {
                card.setId(film.getSuggest().getClipId());
            }
            card.setContinue(true);
            card.setDataType(Type.FILM);
            card.setPayLoad(film);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            bundle.putSerializable("BUNDLE_SUGGEST", film.getSuggest());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
            Intent intent = new Intent(this, FilmPlayerActivity.class);
            Card card = new Card();
            card.setId(film.getDefault_clip_id());
            card.setDataType(Type.FILM);
            card.setPayLoad(film);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        finish();
    }

    /**
     * The handler is created with the activity, so it binds to the main looper and every tick runs
     * on the UI thread.
     */
    private Handler timeCountHandler = new Handler();
    /**
     * Runs one countdown tick. Below 15000, each tick schedules the next one 100 ms later and adds
     * 100 to countSeek, so 150 ticks reach 15000. The label changes only on whole seconds:
     * countSeek 0 shows "15s" and 1000 shows "14s".
     */
    private Runnable timeCountRunnable = new Runnable() {
        @Override
        public void run() {
            if (countSeek % 1000 == 0) {
                txtTime.setText((15 - countSeek / 1000) + "s");
            }

            // At 15000, the picker's max, the label has just shown "0s". The chain stops and the
            // film launches with the same resume-or-start choice as nextClick. If film is null,
            // nothing launches and the screen stays open.
            if (countSeek >= 15000) {
                timeCountHandler.removeCallbacks(timeCountRunnable);

                if (film != null) {
                    int percent = 0;
                    // Here a null suggestion is skipped instead of caught. A failed division is
                    // logged and leaves percent at 0.
                    if (film.getSuggest() != null) {
                        try {
                            percent = (int) (film.getSuggest().getHisDuration() * 100L / film.getSuggest()
                                    .getContentTotalDuration());
                        } catch (Exception e) {
                            Log.e("timeCountRunnable", "L\u1ed7i tr\u01b0\u1eddng film.getSuggest");
                        }
                    }

                        if (percent > 0) {
                            Intent intent = new Intent(FilePlayCompletedTrailerActivity.this, FilmPlayerActivity.class);
                            Card card = new Card();
                            card.setId(film.getDefault_clip_id());
                            if (film.getSuggest() != null) {
                                card.setId(film.getSuggest().getClipId());
                            }
                            card.setContinue(true);
                            card.setDataType(Type.FILM);
                            card.setPayLoad(film);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            bundle.putSerializable("BUNDLE_SUGGEST", film.getSuggest());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
                            Intent intent = new Intent(FilePlayCompletedTrailerActivity.this, FilmPlayerActivity.class);
                            Card card = new Card();
                            card.setId(film.getDefault_clip_id());
                            card.setDataType(Type.FILM);
                            card.setPayLoad(film);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        finish();
                }
            } else if (countSeek < 15000) {
                timeCountHandler.postDelayed(timeCountRunnable, 100);
                countSeek += 100;
                picker.setValue(countSeek);
            }
        }
    };

    /**
     * Holds the elapsed countdown in milliseconds, from 0 to 15000 in steps of 100. It is never
     * reset, so a paused countdown continues from where it stopped.
     */
    int countSeek = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without extras or a Film payload, the images and title stay empty, but the countdown
        // still runs.
        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getExtras().getSerializable("BUNDER_CARD");
            if (card != null) {
                film = (Film) card.getPayLoad();
                if (film != null) {
                    Glide.with(this).load(film.getCover()).into(imgBackground);
                    Glide.with(this).load(film.getThumb_horizontal()).into(channelLogo);
                    Glide.with(this).load(film.getThumb_horizontal()).into(programThumb);
                    txtprogramName.setText(film.getTitle());
                }
            }
        }
        // Recolors and activates the return label while its container has focus.
        returnFilm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UiUtil.changeTextFocus(txtReturn, hasFocus, R.color.gray, R.color.white);
                txtReturn.setActivated(hasFocus);
            }
        });
        // Matches the 15000 ms limit in timeCountRunnable, so the circle fills exactly when the
        // film launches.
        picker.setMax(15 * 1000);

        timeCountHandler.post(timeCountRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before posting keeps a single tick chain even when one is already queued, such
        // as the one posted by initView.
        timeCountHandler.removeCallbacks(timeCountRunnable);
        timeCountHandler.post(timeCountRunnable);
    }

    @Override
    public void onPause() {
        // Stops the countdown while the screen is hidden. countSeek keeps its value.
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.onPause();
    }

    @Override
    public void finish() {
        // The three click handlers and the timer all end in finish. Clearing callbacks here stops
        // a queued tick from launching the player after the screen has closed.
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_play_completed_trailer;
    }
}
