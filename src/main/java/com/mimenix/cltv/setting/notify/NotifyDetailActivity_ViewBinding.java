/*
 * Binds the title, content and time text views of the notification detail screen. Clicks on the
 * title go to backClick through a debouncing listener that ignores rapid repeat clicks. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the fields and
 * removes the listener, and throws IllegalStateException if called a second time.
 */
package com.mimenix.cltv.setting.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
  private NotifyDetailActivity target;

  private View mainTitleView;

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyDetailActivity_ViewBinding(final NotifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The title view is looked up once and serves as both the txtMainTitle field and the click
    // target. It is kept in mainTitleView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.main_title, "field 'txtMainTitle' and method 'backClick'");
    target.txtMainTitle = Utils.castView(view, R.id.main_title, "field 'txtMainTitle'", TextView.class);
    mainTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMainTitle = null;
    target.txtContent = null;
    target.txtTime = null;

    mainTitleView.setOnClickListener(null);
    mainTitleView = null;
  }
}
