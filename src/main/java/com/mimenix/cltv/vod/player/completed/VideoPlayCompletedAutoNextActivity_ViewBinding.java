/*
 * Connects the activity's annotated fields and click methods to views in its layout. Each id is
 * looked up under the given root view, cast to the field's type and assigned. Three views also get
 * click listeners: the logo calls replay, the thumbnail calls nextClick and the return view calls
 * returnPrivious. unbind reverses all of this and may only be called once.
 */
package com.mimenix.cltv.vod.player.completed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class VideoPlayCompletedAutoNextActivity_ViewBinding implements Unbinder {
  private VideoPlayCompletedAutoNextActivity target;

  /**
   * Kept so unbind can detach the click listeners it attached.
   */
  private View view7f0b02a5;
  private View view7f0b02b1;
  private View view7f0b0463;

  public VideoPlayCompletedAutoNextActivity_ViewBinding(
      VideoPlayCompletedAutoNextActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayCompletedAutoNextActivity_ViewBinding(
      final VideoPlayCompletedAutoNextActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'channelLogo' and method 'replay'");
    target.channelLogo = Utils.castView(view, R.id.img_logo, "field 'channelLogo'", ImageView.class);
    view7f0b02a5 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double press does not start the player twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.replay();
      }
    });
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBackground'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_thumb, "field 'programThumb' and method 'nextClick'");
    target.programThumb = Utils.castView(view, R.id.img_thumb, "field 'programThumb'", ImageView.class);
    view7f0b02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'",
        TextView.class);
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txtReturn, "field 'txtReturn'",
        TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'",
        TextView.class);
    target.txtprogramName = Utils.findRequiredViewAsType(source, R.id.txt_program_name, "field 'txtprogramName'",
        TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'",
        TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'",
        TextView.class);
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'txtTime1'",
        TextView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'videoTime'",
        TextView.class);
    // Bound as a plain view with no click listener here; its focus listener is set in the
    // activity's initView.
    target.replay = Utils.findRequiredView(source, R.id.replay, "field 'replay'");
    view = Utils.findRequiredView(source, R.id.returnFilm, "field 'returnFilm' and method 'returnPrivious'");
    target.returnFilm = view;
    view7f0b0463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.returnPrivious();
      }
    });
  }

  /**
   * A second call finds target null and throws instead of clearing again. Fields are nulled and
   * listeners removed so the views and activity are no longer referenced from here.
   */
  @Override public void unbind() {
    VideoPlayCompletedAutoNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelLogo = null;
    target.imgBackground = null;
    target.programThumb = null;
    target.txtReplay = null;
    target.txtReturn = null;
    target.txtTime = null;
    target.txtprogramName = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtTime1 = null;
    target.videoTime = null;
    target.replay = null;
    target.returnFilm = null;

    view7f0b02a5.setOnClickListener(null);
    view7f0b02a5 = null;
    view7f0b02b1.setOnClickListener(null);
    view7f0b02b1 = null;
    view7f0b0463.setOnClickListener(null);
    view7f0b0463 = null;
  }
}
