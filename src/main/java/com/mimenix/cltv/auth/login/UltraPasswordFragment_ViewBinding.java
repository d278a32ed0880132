/*
 * Connects an UltraPasswordFragment to the views of its layout and forwards clicks to it. The
 * constructor finds each view by id under the given root and stores it in the fragment's matching
 * field. It also gives the back, next, show-password and forgot-password views a debouncing
 * listener that calls the fragment's single onViewClicked handler, so that handler must tell the
 * four apart by the view it receives. unbind clears all of it and works only once.
 */
package com.mimenix.cltv.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.keyboard.KeyBoardView;

public class UltraPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the sign that the bindings were already cleared.
   */
  private UltraPasswordFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those first and still needs these
   * views to remove their click listeners.
   */
  private View btnBackView;
  private View btnNextView;
  private View btnsShowPassView;
  private View btnForgotPassView;

  public UltraPasswordFragment_ViewBinding(final UltraPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the quoted description
    // in the message, so the layout and these fields must stay in step.
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // fast double press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtPass = Utils.findRequiredViewAsType(source, R.id.txt_pass, "field 'txtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btns_show_pass, "field 'btnsShowPass' and method 'onViewClicked'");
    target.btnsShowPass = Utils.castView(view, R.id.btns_show_pass, "field 'btnsShowPass'", LinearLayout.class);
    btnsShowPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIconPass = Utils.findRequiredViewAsType(source, R.id.ivIconPass, "field 'ivIconPass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_forgot_pass, "field 'btnForgotPass' and method 'onViewClicked'");
    target.btnForgotPass = Utils.castView(view, R.id.btn_forgot_pass, "field 'btnForgotPass'", Button.class);
    btnForgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.ultraKeyborad = Utils.findRequiredViewAsType(source, R.id.ultra_keyborad, "field 'ultraKeyborad'", KeyBoardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UltraPasswordFragment target = this.target;
    // Clearing the field before anything else makes a second call fail fast instead of running
    // again on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDes = null;
    target.btnBack = null;
    target.btnNext = null;
    target.txtNumber = null;
    target.txtPass = null;
    target.btnsShowPass = null;
    target.ivIconPass = null;
    target.btnForgotPass = null;
    target.txtNote = null;
    target.ultraKeyborad = null;
    target.txtTitle = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnsShowPassView.setOnClickListener(null);
    btnsShowPassView = null;
    btnForgotPassView.setOnClickListener(null);
    btnForgotPassView = null;
  }
}
