/*
 * Looks up the card key's main icon, second icon, label and frame by id under a source view and
 * stores them in the card's fields; a missing view or a view of the wrong type makes the lookup
 * throw. unbind clears those fields and may run only once.
 */
package com.mimenix.cltv.widget.keyboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class KeyBoardItemViewCard_ViewBinding implements Unbinder {
    private KeyBoardItemViewCard target;

    public KeyBoardItemViewCard_ViewBinding(KeyBoardItemViewCard target) {
        // Uses the card itself as the root in which to search for its children.
        this(target, target);
    }

    public KeyBoardItemViewCard_ViewBinding(KeyBoardItemViewCard target, View source) {
        this.target = target;

        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.imgIcon1 = Utils.findRequiredViewAsType(source, R.id.img_icon1, "field 'imgIcon1'", ImageView.class);
        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        KeyBoardItemViewCard target = this.target;
        // A second unbind throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
        target.imgIcon1 = null;
        target.txtLabel = null;
        target.item = null;
    }
}
