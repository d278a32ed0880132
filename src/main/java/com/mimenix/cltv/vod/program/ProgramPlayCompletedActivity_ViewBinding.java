/*
 * Binds each view field of ProgramPlayCompletedActivity to its view in a layout and attaches the
 * click handlers, then undoes both in unbind. The constructor looks up each id under the source
 * view and assigns the field. For replay, returnFilm and img_logo it also installs a debounced
 * listener that calls replay, returnProgram or replay1 on the activity. Those three views are kept
 * in their own fields so unbind can still remove their listeners after the activity's fields are
 * cleared.
 */
package com.mimenix.cltv.vod.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.ProgressCircle;

public class ProgramPlayCompletedActivity_ViewBinding implements Unbinder {
  private ProgramPlayCompletedActivity target;

  private View viewReplay;

  private View viewReturn;

  private View viewChannelLogo;

  public ProgramPlayCompletedActivity_ViewBinding(ProgramPlayCompletedActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramPlayCompletedActivity_ViewBinding(final ProgramPlayCompletedActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, when the id is missing or, for
    // typed lookups, when the view has another type.
    target.titleEn = Utils.findRequiredViewAsType(source, R.id.name_eng, "field 'titleEn'", TextView.class);
    target.titleVi = Utils.findRequiredViewAsType(source, R.id.title_vie, "field 'titleVi'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.userRate = Utils.findRequiredView(source, R.id.user_rate, "field 'userRate'");
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txtReturn, "field 'txtReturn'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.autoPlay = Utils.findRequiredView(source, R.id.autoplay, "field 'autoPlay'");
    target.suggest = Utils.findRequiredView(source, R.id.suggest, "field 'suggest'");
    target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'", TextView.class);
    // The local view is reused for the three clickable views; the description names both the field
    // and the method it triggers.
    view = Utils.findRequiredView(source, R.id.replay, "field 'mReplay' and method 'replay'");
    target.mReplay = view;
    viewReplay = view;
    // Debounced wrapper, so quick repeated clicks are folded into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.replay();
      }
    });
    target.linearRoot = Utils.findRequiredView(source, R.id.linearRoot, "field 'linearRoot'");
    view = Utils.findRequiredView(source, R.id.returnFilm, "field 'mReturn' and method 'returnProgram'");
    target.mReturn = view;
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnProgram();
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'channelLogo' and method 'replay1'");
    // Looked up untyped first so the same view can be kept for its listener, then cast to
    // ImageView with a type check.
    target.channelLogo = Utils.castView(view, R.id.img_logo, "field 'channelLogo'", ImageView.class);
    viewChannelLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.replay1();
      }
    });
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'coverImageView'", ImageView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.view_progress_bar, "field 'progressBarView'", ProgressCircle.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constrain_progress_bar, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvTimeNews = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTimeNews'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramPlayCompletedActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEn = null;
    target.titleVi = null;
    target.ratingBar = null;
    target.userRate = null;
    target.txtReturn = null;
    target.txtTime = null;
    target.autoPlay = null;
    target.suggest = null;
    target.txtReplay = null;
    target.mReplay = null;
    target.linearRoot = null;
    target.mReturn = null;
    target.imgLogo = null;
    target.tvSuggest = null;
    target.channelLogo = null;
    target.coverImageView = null;
    target.progressBarView = null;
    target.constraintLayout = null;
    target.tvTimeNews = null;

    // Listeners are removed through the saved view references, since the activity's fields were
    // nulled above; this drops the listeners' hold on the activity.
    viewReplay.setOnClickListener(null);
    viewReplay = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewChannelLogo.setOnClickListener(null);
    viewChannelLogo = null;
  }
}
