/*
 * The constructor looks up the quality button by id in the row view and stores it in the holder;
 * unbind clears it and the target.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.QualityButton;

public class QualityItemView$PhotoViewHolder_ViewBinding implements Unbinder {
  private QualityItemView.PhotoViewHolder target;

  public QualityItemView$PhotoViewHolder_ViewBinding(QualityItemView.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.qualityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quality, "field 'qualityBtn'", QualityButton.class);
  }

  @Override
  public void unbind() {
    QualityItemView.PhotoViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityBtn = null;
  }
}
