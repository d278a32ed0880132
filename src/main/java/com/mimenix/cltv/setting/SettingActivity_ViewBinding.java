/*
 * Binds the activity's title TextView and makes clicks on it call backClick() through a debounced
 * listener. unbind() clears the field and the listener, and throws if it is called a second time.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mainTitleView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title, "field 'mainTitle' and method 'backClick'");
    target.mainTitle = Utils.castView(view, R.id.main_title, "field 'mainTitle'", TextView.class);
    mainTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;

    // Removes the listener, which captures the activity, before dropping the view reference.
    mainTitleView.setOnClickListener(null);
    mainTitleView = null;
  }
}
