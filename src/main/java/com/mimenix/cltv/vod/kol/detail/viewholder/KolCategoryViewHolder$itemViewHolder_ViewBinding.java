/*
 * Connects the two views of a KolCategoryViewHolder row holder. The constructor looks up each view
 * by id in the inflated layout and stores it in the holder. unbind later drops those references so
 * the holder no longer keeps the views.
 */
package com.mimenix.cltv.vod.kol.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KolCategoryViewHolder$itemViewHolder_ViewBinding implements Unbinder {
  private KolCategoryViewHolder.itemViewHolder target;

  public KolCategoryViewHolder$itemViewHolder_ViewBinding(KolCategoryViewHolder.itemViewHolder target,
      View source) {
    this.target = target;

    target.tvKolCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvKolCategoryTitle, "field 'tvKolCategoryTitle'", TextView.class);
    target.rvKolVideoCategory = Utils.findRequiredViewAsType(source, R.id.rvKolVideoCategory, "field 'rvKolVideoCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KolCategoryViewHolder.itemViewHolder target = this.target;
    // A second unbind call fails here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKolCategoryTitle = null;
    target.rvKolVideoCategory = null;
  }
}
