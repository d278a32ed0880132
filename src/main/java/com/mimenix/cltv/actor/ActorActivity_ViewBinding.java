/*
 * Binds ActorActivity's nine annotated view fields by looking each id up in a source view, and
 * unbind clears them again. The one-argument constructor searches the window's decor view, so it
 * only works after the content view is set. A missing view, or one of the wrong class, makes
 * findRequiredViewAsType throw with the field name in the message.
 */
package com.mimenix.cltv.actor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.vn.fa.base.widget.CircularImageView;

public class ActorActivity_ViewBinding implements Unbinder {
  private ActorActivity target;

  public ActorActivity_ViewBinding(ActorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActorActivity_ViewBinding(ActorActivity target, View source) {
    this.target = target;

    target.tvNameActor = Utils.findRequiredViewAsType(source, R.id.tvNameActor, "field 'tvNameActor'", TextView.class);
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvNational = Utils.findRequiredViewAsType(source, R.id.tvNational, "field 'tvNational'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tvWork, "field 'tvWork'", TextView.class);
    // ivActor is checked against CircularImageView, so the layout must use that widget class.
    target.ivActor = Utils.findRequiredViewAsType(source, R.id.ivActor, "field 'ivActor'", CircularImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.tvDesInfo = Utils.findRequiredViewAsType(source, R.id.tvDesInfo, "field 'tvDesInfo'", TextView.class);
    target.ivBgActor = Utils.findRequiredViewAsType(source, R.id.ivBgActor, "field 'ivBgActor'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActorActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvNameActor = null;
    target.tvFullname = null;
    target.tvBirthday = null;
    target.tvNational = null;
    target.tvWork = null;
    target.ivActor = null;
    target.llInfo = null;
    target.tvDesInfo = null;
    target.ivBgActor = null;
  }
}
