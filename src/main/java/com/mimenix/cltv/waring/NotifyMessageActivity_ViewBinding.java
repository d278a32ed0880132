/*
 * Finds NotifyMessageActivity's nine views under a root view and assigns them to its fields. It
 * then attaches debounced click listeners to the close, accept, change-phone and cancel buttons.
 * The last three call onViewClicked with the clicked view, and that method switches on the view
 * id. unbind nulls every field, detaches the four listeners, and throws if it is called a second
 * time.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class NotifyMessageActivity_ViewBinding implements Unbinder {
  private NotifyMessageActivity target;

  private View view2131427582;

  private View view2131427572;

  private View view2131427580;

  private View view2131427577;

  public NotifyMessageActivity_ViewBinding(NotifyMessageActivity target) {
    // The decor view serves as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyMessageActivity_ViewBinding(final NotifyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imgLogo = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // The close button carries two handlers, and its listener calls them in order: onClose first,
    // then onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose', method 'onClose', and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    view2131427582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only assigned. Only the four button views are kept in fields
    // here, for unbind to use.
    target.layoutSucces = Utils.findRequiredViewAsType(source, R.id.layout_succes, "field 'layoutSucces'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onViewClicked'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    view2131427572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'onViewClicked'");
    target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", Button.class);
    view2131427580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131427577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBonus = Utils.findRequiredViewAsType(source, R.id.layout_bonus, "field 'layoutBonus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotifyMessageActivity target = this.target;
    // Clearing target first is what makes a repeated unbind reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.imgLogo = null;
    target.imgBg = null;
    target.btnClose = null;
    target.layoutSucces = null;
    target.btnAccept = null;
    target.btnChangePhone = null;
    target.btnCancel = null;
    target.layoutBonus = null;

    // Each anonymous listener captures the final target, so removing the listeners drops those
    // references to the activity.
    view2131427582.setOnClickListener(null);
    view2131427582 = null;
    view2131427572.setOnClickListener(null);
    view2131427572 = null;
    view2131427580.setOnClickListener(null);
    view2131427580 = null;
    view2131427577.setOnClickListener(null);
    view2131427577 = null;
  }
}
