/*
 * Connects QnetErrorActivity's content field and close handler to its layout. The constructor
 * finds the views in the source (the decor view by default) and wires a debouncing listener for
 * close. unbind clears the field and listener, and it may only run once.
 */
package com.mimenix.cltv.waring;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class QnetErrorActivity_ViewBinding implements Unbinder {
  private QnetErrorActivity target;

  private View closeClickView;

  public QnetErrorActivity_ViewBinding(QnetErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QnetErrorActivity_ViewBinding(final QnetErrorActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    // Close has no field; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    QnetErrorActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
