/*
 * Binds ListPackageElearningActivity's RecyclerView and promotion ImageView by id, searching the
 * decor view or a given root. No click handlers are bound, so unbind only nulls the two fields. A
 * second unbind throws because target is already cleared.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPackageElearningActivity_ViewBinding implements Unbinder {
    private ListPackageElearningActivity target;

    public ListPackageElearningActivity_ViewBinding(ListPackageElearningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ListPackageElearningActivity_ViewBinding(ListPackageElearningActivity target, View source) {
        this.target = target;

        // The list id must be a RecyclerView in the layout, or binding throws here before initView
        // can use it.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerView.class);
        target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.image_promotion, "field 'ivPromotion'", ImageView.class);
    }

    @Override
    public void unbind() {
        ListPackageElearningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.ivPromotion = null;
    }
}
