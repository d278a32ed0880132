/*
 * Connects InfoActivity's content and title fields to their views by id and clears them on unbind.
 */
package com.mimenix.cltv.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fails if either id is missing or is not a TextView.
   */
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'content'", TextView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  /**
   * Throws if called twice; after the first call both fields are null.
   */
  @Override
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.mainTitle = null;
  }
}
