/*
 * Connects ListPackageKplusActivity's two view fields to the views with ids list and
 * image_promotion, and clears them again. The one-argument constructor searches the activity
 * window's whole decor view. Each lookup throws if its view is missing or of the wrong type.
 * unbind nulls both fields and works only once, since a second call throws IllegalStateException.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class ListPackageKplusActivity_ViewBinding implements Unbinder {
    private ListPackageKplusActivity target;

    @UiThread
    public ListPackageKplusActivity_ViewBinding(ListPackageKplusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListPackageKplusActivity_ViewBinding(ListPackageKplusActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerView.class);
        target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.image_promotion, "field 'ivPromotion'", ImageView.class);
    }

    @Override
    public void unbind() {
        ListPackageKplusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.ivPromotion = null;
    }
}
