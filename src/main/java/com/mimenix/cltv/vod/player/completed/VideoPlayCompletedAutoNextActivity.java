/*
 * Shows the end-of-playback screen for a video clip and counts down to playing the next clip. It
 * reads the launch card and current clip from the intent extras and shows the clip's thumbnail. It
 * asks the presenter to fetch the next clip and the parent film or show cover, and the presenter's
 * callbacks fill the clip and nextClip fields. A five-second countdown runs on the main-thread
 * handler, and at zero it starts the player for nextClip if that has arrived. Clicks replay the
 * current clip, play the next one or just close the screen; every exit path cancels the pending
 * tick.
 */
package com.mimenix.cltv.vod.player.completed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Parent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;

public class VideoPlayCompletedAutoNextActivity extends BaseLearnBackActivity implements VideoPlayCompletedAutoNextView {
  @BindView(R.id.img_logo) ImageView channelLogo;
  @BindView(R.id.img_bg) ImageView imgBackground;
  @BindView(R.id.img_thumb) ImageView programThumb;
  @BindView(R.id.txt_replay) TextView txtReplay;
  @BindView(R.id.txtReturn) TextView txtReturn;
  @BindView(R.id.time) TextView txtTime;
  @BindView(R.id.txt_program_name) TextView txtprogramName;
  @BindView(R.id.txt_date) TextView txtDate;
  @BindView(R.id.title) TextView txtTitle;
  @BindView(R.id.time1) TextView txtTime1;
  @BindView(R.id.txt_time) TextView videoTime;
  @BindView(R.id.replay) View replay;
  @BindView(R.id.returnFilm) View returnFilm;

  /**
   * Attached to this activity in initView before any request is made, so the callbacks have a view
   * to report to.
   */
  private VideoPlayCompletedAutoNextPresenter presenter = new VideoPlayCompletedAutoNextPresenter();

  /**
   * Starts as the clip from the intent and may be replaced by saveProgramToCache; replay and the
   * countdown's next_id check read whatever is stored here at that moment.
   */
  private Video clip;
  /**
   * Stays null until the presenter delivers the next clip; until then nextClick does nothing and
   * the countdown cannot launch.
   */
  private Video nextClip;
  private Card card;

  /**
   * Created with the no-argument constructor while the activity is constructed on the main thread,
   * so ticks run on the UI thread and may touch views directly.
   */
  private Handler timeCountHandler = new Handler();
  /**
   * Remaining seconds, shared with the runnable below; it is shown before being decremented, so
   * the label reads 5s, 4s, 3s, 2s, 1s, 0s about a second apart.
   */
  private int count = 5;
  private Runnable timeCountRunnable = new Runnable() {
    @Override public void run() {
      txtTime.setText(count + "s");

      // Launching needs all three conditions at the zero tick; if nextClip has not arrived or
      // next_id is not positive, neither branch runs, nothing is reposted and the screen stays at
      // 0s until the user clicks.
      if (count == 0 && clip != null && clip.getNext_id() > 0 && nextClip != null) {
        timeCountHandler.removeCallbacks(timeCountRunnable);

        Intent filmPlayer = new Intent(getApplicationContext(), FilmPlayerActivity.class);
        Bundle b = new Bundle();
        // Reuses the card that came in the launch intent, if any, and overwrites its id, payload and
        // type. Replay and nextClick build a fresh Card instead.
        if (card == null) card = new Card();
        card.setId(nextClip.getId());
        card.setPayLoad(nextClip);
        card.setDataType(Type.CLIP);
        card.setContinue(false);
        b.putSerializable("BUNDER_CARD", card);
        filmPlayer.putExtras(b);
        startActivity(filmPlayer);
        finish();
      } else if (count > 0) {
        timeCountHandler.postDelayed(timeCountRunnable, 1000);
        count--;
      }
    }
  };

  /**
   * Bound to the clip thumbnail view; it plays the current clip again from the start in a fresh
   * card, since continue is false.
   */
  @OnClick(R.id.img_logo) public void replay() {
    GaUtil.getInstant().sendEvent("Gợi ý xem tiếp VOD", "Click replay", null);
    if (clip == null) return;
    Intent filmPlayer = new Intent(this, FilmPlayerActivity.class);
    Bundle b = new Bundle();
    Card card = new Card();
    card.setContinue(false);
    card.setId(clip.getId());
    card.setPayLoad(clip);
    card.setDataType(Type.CLIP);
    b.putSerializable("BUNDER_CARD", card);
    filmPlayer.putExtras(b);
    startActivity(filmPlayer);
    finish();
  }

  /**
   * Leaves the screen; the overridden finish cancels the countdown, so auto-play cannot start
   * afterwards.
   */
  @OnClick(R.id.returnFilm) public void returnPrivious() {
    GaUtil.getInstant().sendEvent("Gợi ý xem tiếp VOD", "Click quay về trang trước", null);
    finish();
  }

  /**
   * Clicks are ignored until the presenter has stored nextClip.
   */
  @OnClick(R.id.img_thumb) public void nextClick() {
    if (nextClip != null) {
      GaUtil.getInstant().sendEvent("Gợi ý xem tiếp VOD", "Click xem video tiếp", null);
      Intent filmPlayer = new Intent(this, FilmPlayerActivity.class);
      Bundle b = new Bundle();
      Card card = new Card();
      card.setContinue(false);
      card.setId(nextClip.getId());
      card.setPayLoad(nextClip);
      card.setDataType(Type.CLIP);
      b.putSerializable("BUNDER_CARD", card);
      filmPlayer.putExtras(b);
      startActivity(filmPlayer);
      finish();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_video_play_completed_auto_completed;
  }

  /**
   * Extras are read before the listeners are set and the countdown starts. Only the first parent
   * of the clip is checked, and only when its id is positive; a FILM parent loads the film cover
   * and a SHOW parent loads the program cover.
   */
  @Override protected void initView(Bundle savedInstanceState) {
    presenter.attachView(this);
    if (getIntent().getExtras() != null) {
      Bundle b = getIntent().getExtras();
      card = (Card) b.getSerializable("BUNDER_CARD");
      this.clip = (Video) b.getSerializable("CLIP_INFO");
      if (clip != null) {
        loadClipToView(clip);
        presenter.loadProgramDetail(clip);
        if (clip.getParent() != null && clip.getParent().size() > 0) {
          Parent parent = clip.getParent().get(0);
          if (parent.getId() > 0) {
            if (parent.getType() == Type.FILM) {
              presenter.getDetailFilm(parent.getId());
            }
            if (parent.getType() == Type.SHOW) {
              presenter.getDetailProgram(parent.getId());
            }
          }
        }
      }
    }
    replay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean hasFocus) {
        UiUtil.changeTextFocus(txtReplay, hasFocus, R.color.gray, R.color.white);
        txtReplay.setActivated(hasFocus);
      }
    });
    returnFilm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean hasFocus) {
        UiUtil.changeTextFocus(txtReturn, hasFocus, R.color.gray, R.color.white);
        txtReturn.setActivated(hasFocus);
      }
    });
    // The countdown starts at once, whether or not the presenter's requests have finished.
    timeCountHandler.post(timeCountRunnable);
  }

  /**
   * Removing the pending tick here stops a queued run from starting the player after the screen
   * has been closed by a click or by the countdown itself.
   */
  @Override public void finish() {
    timeCountHandler.removeCallbacks(timeCountRunnable);
    super.finish();
  }

  @Override protected void onDestroy() {
    // Pending ticks are also removed when the screen is destroyed without finish().
    timeCountHandler.removeCallbacks(timeCountRunnable);
    super.onDestroy();
  }

  /**
   * Fills the next-clip panel with its thumbnail and formatted duration, the season title or an
   * empty string, and title_display falling back to title, with an empty string if both are
   * missing or empty.
   */
  private void loadNextProgramToView(Video program) {
    if (program != null) {
      Glide.with(this).load(program.getTv_thumb_url()).into(programThumb);
      videoTime.setText(DateTimeUtil.getTimeFromSec(program.getDuration_second()));
      txtprogramName.setText(program.getSeason_title() != null ? program.getSeason_title() : "");
      String subTile = program.getTitle_display();
      if (subTile == null || subTile.equals("")) subTile = program.getTitle();
      txtDate.setText(subTile != null ? subTile : "");
    }
  }

  private void loadClipToView(Video program) {
    if (program != null) {
      // Loads the thumbnail of the clip field, not the parameter; at the one call, in initView,
      // both are the same object.
      Glide.with(this).load(clip.getTv_thumb_url()).into(channelLogo);
    }
  }

  /**
   * Request failures leave the screen as it is; without a next clip the countdown stops at zero.
   */
  @Override public void showError() {

  }

  @Override public void loadDataToView(Video clip) {
    loadNextProgramToView(clip);
  }

  @Override public void saveProgramToCache(Video clip) {
    // Replacing clip changes what replay plays and the next_id the countdown checks.
    this.clip = clip;
  }

  @Override public void saveNextProgramToCache(Video clip) {
    // Stored before loadDataToView is called, so the panel and nextClick refer to the same clip.
    this.nextClip = clip;
  }

  @Override public void loadFilmCover(Film film) {
    Glide.with(this).load(film.getCover()).into(imgBackground);
  }

  @Override public void loadProgramCover(Program program) {
    Glide.with(this).load(program.getCover()).into(imgBackground);
  }
}
