/*
 * Binds StreamLimitActivity's two text views and sends clicks on the go-home and go-live buttons
 * to gohomeClick and goLiveClick. Both button views are kept in fields so that unbind can detach
 * their listeners; unbind also nulls the activity's view fields and throws IllegalStateException
 * if it is called twice.
 */
package com.mimenix.cltv.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class StreamLimitActivity_ViewBinding implements Unbinder {
  private StreamLimitActivity target;

  private View btnGoHome;

  private View btnGoLive;

  public StreamLimitActivity_ViewBinding(StreamLimitActivity target) {
    // Views are looked up under the decor view, so this constructor only works after the content
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public StreamLimitActivity_ViewBinding(final StreamLimitActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    target.hotLine = Utils.findRequiredViewAsType(source, R.id.hotline, "field 'hotLine'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'gohomeClick'");
    btnGoHome = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_live, "method 'goLiveClick'");
    btnGoLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamLimitActivity target = this.target;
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
