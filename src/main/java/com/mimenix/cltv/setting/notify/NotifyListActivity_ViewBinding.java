/*
 * Binds the notification list screen's title and RecyclerViewWrapper. Title clicks go to backClick
 * through a debouncing listener that ignores rapid repeat clicks. The one-argument constructor
 * takes the window's decor view as the root. unbind nulls both fields and removes the listener;
 * calling it again throws IllegalStateException.
 */
package com.mimenix.cltv.setting.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.widget.RecyclerViewWrapper;

public class NotifyListActivity_ViewBinding implements Unbinder {
  private NotifyListActivity target;

  private View mainTitleView;

  public NotifyListActivity_ViewBinding(NotifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyListActivity_ViewBinding(final NotifyListActivity target, View source) {
    this.target = target;

    View view;
    // The title view is looked up once for both the mainTitle field and the click target. It is
    // kept in mainTitleView so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.main_title, "field 'mainTitle' and method 'backClick'");
    target.mainTitle = Utils.castView(view, R.id.main_title, "field 'mainTitle'", TextView.class);
    mainTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    NotifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.mRecycler = null;

    mainTitleView.setOnClickListener(null);
    mainTitleView = null;
  }
}
