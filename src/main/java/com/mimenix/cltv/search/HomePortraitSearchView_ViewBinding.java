/*
 * Looks up the child views of a HomePortraitSearchView row inside a source view, stores them in
 * the target's fields, and sets those fields back to null on unbind. The one-argument constructor
 * uses the target itself as the source, so the target's own layout must already hold these ids.
 */
package com.mimenix.cltv.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class HomePortraitSearchView_ViewBinding implements Unbinder {
    private HomePortraitSearchView target;

    public HomePortraitSearchView_ViewBinding(HomePortraitSearchView target) {
        this(target, target);
    }

    public HomePortraitSearchView_ViewBinding(HomePortraitSearchView target, View source) {
        this.target = target;

        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        // The title field is read from the id spelled tittle, while the message string names the
        // field.
        target.title = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_continues, "field 'mProgressBar'", ProgressBar.class);
        target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    }

    @Override
    public void unbind() {
        HomePortraitSearchView target = this.target;
        // A second unbind throws instead of doing nothing, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.title = null;
        target.status = null;
        target.mProgressBar = null;
        target.item = null;
    }
}
