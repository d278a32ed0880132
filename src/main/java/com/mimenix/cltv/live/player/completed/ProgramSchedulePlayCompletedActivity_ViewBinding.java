/*
 * Binds the playback-completed activity's image and text views, and four clickable views, from a
 * root view onto the activity's fields. The constructor looks up every view by id. For the four
 * clickable views it also keeps a private copy and attaches a listener that calls one activity
 * method: replay, watchLive, returnPrivious or nextClick. unbind nulls the activity's fields, then
 * detaches the four listeners through the private copies. A second unbind throws.
 */
package com.mimenix.cltv.live.player.completed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ProgramSchedulePlayCompletedActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is how unbind detects that bindings were
   * already cleared.
   */
  private ProgramSchedulePlayCompletedActivity target;

  /**
   * Private copy kept so unbind can still remove the listener after target.replay has been nulled.
   */
  private View replayView;

  private View watchLiveView;

  private View returnFilmView;

  private View watchNextView;

  public ProgramSchedulePlayCompletedActivity_ViewBinding(
      ProgramSchedulePlayCompletedActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramSchedulePlayCompletedActivity_ViewBinding(
      final ProgramSchedulePlayCompletedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the quoted text names the field in that message.
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'channelLogo'", ImageView.class);
    target.programThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'programThumb'", ImageView.class);
    target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'", TextView.class);
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txtReturn, "field 'txtReturn'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.txtprogramName = Utils.findRequiredViewAsType(source, R.id.txt_program_name, "field 'txtprogramName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'txtTime1'", TextView.class);
    target.txtLive = Utils.findRequiredViewAsType(source, R.id.txtLive, "field 'txtLive'", TextView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'videoTime'", TextView.class);
    // The same view goes to target.replay and replayView; the local variable view is reused for
    // each of the four clickable views.
    view = Utils.findRequiredView(source, R.id.replay, "field 'replay' and method 'replay'");
    target.replay = view;
    replayView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap does not run replay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    view = Utils.findRequiredView(source, R.id.watchLive, "field 'watchLive' and method 'watchLive'");
    target.watchLive = view;
    watchLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchLive();
      }
    });
    // The click handler for returnFilm is returnPrivious, named as it stands on the activity.
    view = Utils.findRequiredView(source, R.id.returnFilm, "field 'returnFilm' and method 'returnPrivious'");
    target.returnFilm = view;
    returnFilmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPrivious();
      }
    });
    view = Utils.findRequiredView(source, R.id.watchNext, "field 'watchNext' and method 'nextClick'");
    target.watchNext = view;
    watchNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProgramSchedulePlayCompletedActivity target = this.target;
    // Reading and then nulling this.target first makes a second unbind throw instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelLogo = null;
    target.programThumb = null;
    target.txtReplay = null;
    target.txtReturn = null;
    target.txtTime = null;
    target.txtprogramName = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtTime1 = null;
    target.txtLive = null;
    target.videoTime = null;
    target.replay = null;
    target.watchLive = null;
    target.returnFilm = null;
    target.watchNext = null;

    // Listeners are removed through the private copies so that the anonymous listeners, which
    // capture target, no longer keep the activity reachable from these views.
    replayView.setOnClickListener(null);
    replayView = null;
    watchLiveView.setOnClickListener(null);
    watchLiveView = null;
    returnFilmView.setOnClickListener(null);
    returnFilmView = null;
    watchNextView.setOnClickListener(null);
    watchNextView = null;
  }
}
