/*
 * Connects the activity's annotated view fields to views in its layout and later releases them.
 * Each field is looked up by id under a root view and cast to its declared type, and unbind clears
 * them all.
 */
package com.mimenix.cltv.vod.kol.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KolChannelDetailActivity_ViewBinding implements Unbinder {
  private KolChannelDetailActivity target;

  public KolChannelDetailActivity_ViewBinding(KolChannelDetailActivity target) {
    // With only the activity given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public KolChannelDetailActivity_ViewBinding(KolChannelDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes findRequiredViewAsType throw with the field
    // named in the message.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", CircleImageView.class);
    target.tvKolName = Utils.findRequiredViewAsType(source, R.id.tvKolName, "field 'tvKolName'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    KolChannelDetailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.ivBack = null;
    target.ivThumb = null;
    target.tvKolName = null;
    target.tvRegister = null;
  }
}
