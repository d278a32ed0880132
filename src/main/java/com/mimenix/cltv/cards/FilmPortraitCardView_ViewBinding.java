/*
 * Connects FilmPortraitCardView's fields to views found by id under a source view; unbind clears
 * them so the card no longer holds those views.
 */
package com.mimenix.cltv.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class FilmPortraitCardView_ViewBinding implements Unbinder {
  private FilmPortraitCardView target;

  public FilmPortraitCardView_ViewBinding(FilmPortraitCardView target) {
    // The card acts as its own source, so its children are searched directly.
    this(target, target);
  }

  public FilmPortraitCardView_ViewBinding(FilmPortraitCardView target, View source) {
    this.target = target;

    // All four views are required; a missing id or wrong view type throws with the field's name.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    FilmPortraitCardView target = this.target;
    // Unbinding again throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.status = null;
    target.item = null;
  }
}
