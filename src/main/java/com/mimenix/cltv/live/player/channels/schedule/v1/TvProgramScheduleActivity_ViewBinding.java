/*
 * Connects TvProgramScheduleActivity to its layout. The constructor looks up fourteen views by ID
 * into the activity's fields. It also attaches debounced click handlers to the next and previous
 * channel buttons, which call nextChannelClick and prevChannelClick. The two buttons are kept here
 * so unbind can detach their listeners, and unbind then nulls every field and refuses a second
 * call.
 */
package com.mimenix.cltv.live.player.channels.schedule.v1;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class TvProgramScheduleActivity_ViewBinding implements Unbinder {
  private TvProgramScheduleActivity target;

  /**
   * Held only so unbind can remove the click listener, since the activity has no field for these
   * buttons.
   */
  private View nextButton;
  private View prevButton;

  public TvProgramScheduleActivity_ViewBinding(TvProgramScheduleActivity target) {
    // Uses the window's decor view as the search root, so every ID below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TvProgramScheduleActivity_ViewBinding(final TvProgramScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the ID is missing, and the typed calls also throw if the
    // view is of another class; the string names the field or method in that error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.imgPrev = Utils.findRequiredViewAsType(source, R.id.img_prev, "field 'imgPrev'", ImageView.class);
    target.imgCurrent = Utils.findRequiredViewAsType(source, R.id.img_curent, "field 'imgCurrent'", ImageView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.txtPrev = Utils.findRequiredViewAsType(source, R.id.txt_prev, "field 'txtPrev'", TextView.class);
    target.txtCurrent = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txtCurrent'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    target.txtProgramName = Utils.findRequiredViewAsType(source, R.id.txt_program_name, "field 'txtProgramName'", TextView.class);
    target.txtProgramDes = Utils.findRequiredViewAsType(source, R.id.txt_program_des, "field 'txtProgramDes'", TextView.class);
    target.bottomProgress = Utils.findRequiredView(source, R.id.bottom_progress, "field 'bottomProgress'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'progressBar'", ProgressBar.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // The same local variable serves both buttons, so its value is stored in nextButton before it
    // is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'nextChannelClick'");
    nextButton = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double press triggers nextChannelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "method 'prevChannelClick'");
    prevButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.prevChannelClick();
      }
    });
  }

  @Override
  public void unbind() {
    TvProgramScheduleActivity target = this.target;
    // The field is copied to a local and set to null first, so a second unbind fails fast instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.imgPrev = null;
    target.imgCurrent = null;
    target.imgNext = null;
    target.txtPrev = null;
    target.txtCurrent = null;
    target.txtNext = null;
    target.txtNumber = null;
    target.imgLogo = null;
    target.txtProgramName = null;
    target.txtProgramDes = null;
    target.bottomProgress = null;
    target.progressBar = null;
    target.txtTime = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, which they
    // captured as target.
    nextButton.setOnClickListener(null);
    nextButton = null;
    prevButton.setOnClickListener(null);
    prevButton = null;
  }
}
