/*
 * Attaches StreamLimitKActivity's message and hotline text views and sends the go-home and go-live
 * button clicks to gohomeClick and goLiveClick. The button views are kept so that unbind can clear
 * their listeners, and the activity's fields are nulled there too. unbind works once; after that
 * the target is null and another call throws IllegalStateException.
 */
package com.mimenix.cltv.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class StreamLimitKActivity_ViewBinding implements Unbinder {
  private StreamLimitKActivity target;

  private View btnGoHome;

  private View btnGoLive;

  public StreamLimitKActivity_ViewBinding(StreamLimitKActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout has to be inflated
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public StreamLimitKActivity_ViewBinding(final StreamLimitKActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    target.hotLine = Utils.findRequiredViewAsType(source, R.id.hotline, "field 'hotLine'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'gohomeClick'");
    btnGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_live, "method 'goLiveClick'");
    btnGoLive = view;
    // Because of the debouncing listener, a rapid second tap on go live does not call goLiveClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamLimitKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.hotLine = null;

    btnGoHome.setOnClickListener(null);
    btnGoHome = null;
    btnGoLive.setOnClickListener(null);
    btnGoLive = null;
  }
}
