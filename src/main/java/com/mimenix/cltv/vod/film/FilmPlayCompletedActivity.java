/*
 * Shows a post-playback screen with replay, return and related titles. It reads a card, a clip and
 * an end flag from the launching intent, fills titles, logo, cover and thumbnail from the card's
 * film, and embeds a suggestions fragment that gets the same extras. The replay button and the
 * thumbnail relaunch the player with the card. ClickEvent objects passed to handleEvent either
 * start the player or open a detail screen after rewriting the card's id. The one card instance is
 * changed in place before each launch, and every launch finishes this activity.
 */
package com.mimenix.cltv.vod.film;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.film.detail.single.FilmSinglePlayCompletedFragment;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;

public class FilmPlayCompletedActivity extends BaseLearnBackActivity {
    @BindView(R.id.txt_replay)
    TextView txtReplay;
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
    @BindView(R.id.logo)
    ImageView imgLogo;
    @BindView(R.id.img_logo)
    ImageView channelLogo;
    @BindView(R.id.img_cover)
    ImageView coverImageView;

    @BindView(R.id.replay)
    View mReplay;
    @BindView(R.id.returnFilm)
    View mReturn;

    /**
     * Read from the FILM_END extra; when true the thumbnail is loaded from the clip's TV thumbnail
     * URL instead of the film's horizontal thumbnail.
     */
    private boolean isFilmEnd;

    /**
     * Taken from the card's payload; stays null when the intent has no extras, and replay, replay1
     * and the countdown then return without launching anything.
     */
    private Film film;
    private Video clip;
    /**
     * The same instance is put into every outgoing intent; its id and continue flag are
     * overwritten before each launch.
     */
    private Card card;
    /**
     * Drives timeCountRunnable; its pending posts are cleared in both finish and onDestroy.
     */
    private Handler timeCountHandler = new Handler();
    /**
     * Seconds left on the countdown, shown with an "s" suffix and decremented once per tick.
     */
    private int count = 15;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_film_play_completed;
    }

    @Override
    protected boolean isDisableLongPress() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without extras no field is set and no focus listener is attached, so film stays null and
        // the replay handlers return early.
        if(getIntent().getExtras() != null){
            Bundle extra = getIntent().getExtras();

            isFilmEnd = extra.getBoolean("FILM_END", false);

            this.card = (Card) extra.getSerializable("BUNDER_CARD");

            this.clip = (Video) extra.getSerializable("CLIP_INFO");
            // The card's payload supplies the titles, logo, cover and thumbnails used by loadData.
            this.film = (Film)this.card.getPayLoad();

            if(this.film != null){
                loadData();
            }

            // Mirrors the replay container's focus onto its label's activated state, so the label
            // follows focus held by its parent.
            mReplay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if(b){
                        txtReplay.setActivated(true);
                    }else{
                        txtReplay.setActivated(false);
                    }
                }
            });

            // Same focus-to-activated mirroring for the return container's label.
            mReturn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if(b){
                        txtReturn.setActivated(true);
                    }else{
                        txtReturn.setActivated(false);
                    }
                }
            });
        }
    }

    /**
     * Fills the header in two passes: titles first, by series or single film, then a logo pass.
     * The logo pass can override the English title's text and visibility, so it must run second.
     */
    private void loadData() {
        FontHelperShared.getDefault(this).setMediumFont(titleEn);
        FontHelperShared.getDefault(this).setMediumFont(titleVi);

        // Series: the English line joins both titles, e.g. original "A" and title "B" give "A -
        // B"; when both are "B" it shows just "B".
        if (this.film.is_series() == 1) {
            String nameEng = this.film.getTitle_original() + " - " + this.film.getTitle();
            this.titleEn.setText(nameEng);

            if(this.film.getTitle().equals(this.film.getTitle_original())){
                this.titleEn.setText(this.film.getTitle());
            }

            // The Vietnamese line takes the clip's display title when non-empty, else the clip
            // title; when the clip title is null the view is left untouched.
            String nameVi = "";
            if (this.clip.getTitle() != null) {
                nameVi = this.clip.getTitle();

                if (this.clip.getTitle_display() != null && this.clip.getTitle_display().length() > 0) {
                    nameVi = this.clip.getTitle_display();
                }

                this.titleVi.setText(nameVi);
            }
        } else {

            // Single film: each title line is hidden when its value is null, and the Vietnamese
            // line is also hidden when it repeats the original title.
            if(this.film.getTitle_original() != null){
                this.titleEn.setText(this.film.getTitle_original());
            }else{
                this.titleEn.setVisibility(View.GONE);
            }

            if(this.film.getTitle() != null){
                this.titleVi.setText(this.film.getTitle());
            }else{
                this.titleVi.setVisibility(View.GONE);
            }

            if(this.film.getTitle_original() != null && this.film.getTitle() != null) {
                if (this.film.getTitle_original().equals(this.film.getTitle())) {
                    this.titleVi.setVisibility(View.GONE);
                }
            }
        }

        // The autoplay block is always hidden and the suggestions block shown; the suggestion list
        // lives in container_list and receives the same intent extras.
        autoPlay.setVisibility(View.GONE);
        suggest.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();

        showFragment(new FilmSinglePlayCompletedFragment(), extras, R.id.container_list);

        // A non-empty logo URL replaces the English title with the logo image.
        if (this.film.getLogo() != null && this.film.getLogo().length() > 0) {
            Glide.with(FilmPlayCompletedActivity.this).load(this.film.getLogo()).into(imgLogo);
            titleEn.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
        } else {
            imgLogo.setVisibility(View.GONE);

            // Without a logo, the English line is shown only when the film is not title-only and
            // is either a series or has an original title; single films get the original title set
            // again.
            if(!this.film.isShowOnlyTitle() && (this.film.is_series() == 1 || this.film.getTitle_original() != null)){
                if (this.film.is_series() != 1) {
                    titleEn.setText(this.film.getTitle_original());
                }
                titleEn.setVisibility(View.VISIBLE);
            }else {
                titleEn.setVisibility(View.GONE);
            }
        }

        // The cover is loaded only for a non-empty URL; otherwise the layout's image stays.
        if(this.film.getCover() != null && this.film.getCover().length() > 0){
            Glide.with(this).load(this.film.getCover()).into(coverImageView);
        }

        // Loading depends on the film's thumb being non-empty, but the image itself comes from the
        // clip's TV thumbnail or the film's horizontal thumbnail; any exception while loading
        // retries with the horizontal thumbnail.
        if(this.film != null && this.film.getThumb() != null && this.film.getThumb().length() > 0) {

            try {
                if (isFilmEnd) {
                    Glide.with(this).load(clip.getTv_thumb_url()).into(channelLogo);
                } else {
                    Glide.with(this).load(this.film.getThumb_horizontal()).into(channelLogo);
                }
            } catch (Exception e) {
                Glide.with(this).load(this.film.getThumb_horizontal()).into(channelLogo);
            }
        }

        // Initial focus goes to the thumbnail, whose click replays the film.
        channelLogo.requestFocus();
    }

    /**
     * Starts the player with the same card after clearing its continue flag, then finishes so this
     * screen is not left on the back stack.
     */
    @OnClick(R.id.replay)
    public void replay(){
        if(this.film == null){
            return;
        }

        Intent intent = new Intent(FilmPlayCompletedActivity.this, FilmPlayerActivity.class);
        Bundle bundle = new Bundle();
        card.setContinue(false);
        bundle.putSerializable("BUNDER_CARD", this.card);
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }

    /**
     * Click handler for the thumbnail; does the same as replay.
     */
    @OnClick(R.id.img_logo)
    public void replay1(){
        if(this.film == null){
            return;
        }

        Intent intent = new Intent(FilmPlayCompletedActivity.this, FilmPlayerActivity.class);
        Bundle bundle = new Bundle();
        card.setContinue(false);
        bundle.putSerializable("BUNDER_CARD", this.card);
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }

    /**
     * Closes the screen without launching anything; the overridden finish also cancels the
     * countdown.
     */
    @OnClick(R.id.returnFilm)
    public void returnFilm(){
        finish();
    }

    // Countdown that plays the next clip once it reaches zero
    private Runnable timeCountRunnable = new Runnable() {
        // Each tick shows count, then either launches or reposts itself one second later and
        // decrements. Starting from 15, the first tick shows "15s" and the sixteenth shows "0s",
        // which plays the next clip if the clip's next id is above zero.
        @Override
        public void run() {
            txtTime.setText(count + "s");
            if (count == 0 && clip.getNext_id() > 0) {

                // Drops any queued tick before launching.
                timeCountHandler.removeCallbacks(timeCountRunnable);

                if(film == null){
                    return;
                }
                Intent intent = new Intent(FilmPlayCompletedActivity.this, FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                // The card's id is replaced by the next clip's id before it is handed to the
                // player.
                card.setId(clip.getNext_id());
                card.setContinue(false);
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);

                finish();
            } else {
                timeCountHandler.postDelayed(this, 1000);
                count--;
            }
        }
    };


    @Override
    public void finish() {
        // Cancelling here as well as in onDestroy stops a queued tick from launching the next clip
        // once the screen is closing.
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.onDestroy();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        if (object instanceof ClickEvent) {
            ClickEvent evt = (ClickEvent) object;

            if (evt != null && evt.getType() == ClickEvent.Type.PLAY_COMPLETED_CLIP_RELATE_CLICK) {
                // Related clip: the card takes the clip's id, the player is started, and an
                // analytics event labelled with the clip title is sent.
                Video video = (Video) evt.getPayLoad();

                if (video == null) {
                    return;
                }

                Intent intent = new Intent(FilmPlayCompletedActivity.this, FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                card.setId(video.getId());
                card.setContinue(false);
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);

                GaUtil.getInstant().sendEvent("Gợi ý xem tiếp VOD", "Click có thể bạn thích", video.getTitle());

                finish();
            }

            if (evt != null && evt.getType() == ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK) {
                // Related film: the card takes the film's id and the detail screen opens instead
                // of the player.
                Film film = (Film) evt.getPayLoad();
                if (film == null) {
                    return;
                }

                Intent intent = new Intent(FilmPlayCompletedActivity.this, FilmDetailActivity.class);
                Bundle bundle = new Bundle();
                card.setId(film.getId());
                card.setContinue(false);
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            if(evt!= null && evt.getType() == ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_DISABLE_CHANGE_FOCUS){
                // The payload is an Integer key code. DPAD_UP makes the return button and
                // thumbnail focusable; any other key makes both unfocusable so focus cannot move
                // to them.
                int keyCode = ((Integer) evt.getPayLoad()).intValue();
                if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    mReturn.setFocusable(true);
                    mReturn.setFocusableInTouchMode(true);
                    channelLogo.setFocusable(true);
                    channelLogo.setFocusableInTouchMode(true);
                    // Focus moves 100 ms later, after this event handling has returned, instead of
                    // at once.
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
}
