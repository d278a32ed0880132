/*
 * Connects FilePlayCompletedTrailerActivity's annotated fields and click methods to the views of a
 * layout. The constructor finds each required view by id in the source view, casts it to the
 * field's type and stores it on the target. It also wraps replay, nextClick and returnPrivious in
 * debouncing click listeners. The three clickable views are kept in fields so that unbind can
 * detach their listeners after nulling the target's view fields.
 */
package com.mimenix.cltv.trailer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.mimenix.cltv.R;

public class FilePlayCompletedTrailerActivity_ViewBinding implements Unbinder {
  private FilePlayCompletedTrailerActivity target;

  private View view7f0b02a5;

  private View view7f0b02b1;

  private View view7f0b0463;

  /**
   * Binds against the activity's decor view, so ids are looked up across its whole window.
   */
  public FilePlayCompletedTrailerActivity_ViewBinding(FilePlayCompletedTrailerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilePlayCompletedTrailerActivity_ViewBinding(final FilePlayCompletedTrailerActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'channelLogo' and method 'replay'");
    target.channelLogo = Utils.castView(view, R.id.img_logo, "field 'channelLogo'", ImageView.class);
    view7f0b02a5 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double press runs replay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_thumb, "field 'programThumb' and method 'nextClick'");
    target.programThumb = Utils.castView(view, R.id.img_thumb, "field 'programThumb'", ImageView.class);
    view7f0b02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txtReturn, "field 'txtReturn'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.txtprogramName = Utils.findRequiredViewAsType(source, R.id.txt_program_name, "field 'txtprogramName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnFilm, "field 'returnFilm' and method 'returnPrivious'");
    target.returnFilm = view;
    view7f0b0463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPrivious();
      }
    });
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", HoloCircleSeekBar.class);
  }

  @Override
  public void unbind() {
    FilePlayCompletedTrailerActivity target = this.target;
    // Clearing target first means a second unbind fails with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelLogo = null;
    target.imgBackground = null;
    target.programThumb = null;
    target.txtReturn = null;
    target.txtTime = null;
    target.txtprogramName = null;
    target.returnFilm = null;
    target.picker = null;

    // Detaching the listeners drops their references to the target activity.
    view7f0b02a5.setOnClickListener(null);
    view7f0b02a5 = null;
    view7f0b02b1.setOnClickListener(null);
    view7f0b02b1 = null;
    view7f0b0463.setOnClickListener(null);
    view7f0b0463 = null;
  }
}
