/*
 * Assigns the six view fields of a MobileCardFragment from an inflated view by resource id, and
 * unbind later sets them all to null.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.keyboard.KeyBoardViewCard;

public class MobileCardFragment_ViewBinding implements Unbinder {
    private MobileCardFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or the view has a different
     * type, so the layout must contain all six ids.
     */
    public MobileCardFragment_ViewBinding(MobileCardFragment target, View source) {
        this.target = target;

        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'txtStatus'", TextView.class);
        target.cardSeri = Utils.findRequiredViewAsType(source, R.id.card_seri, "field 'cardSeri'", TextView.class);
        target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", TextView.class);
        target.llTypeCard = Utils.findRequiredViewAsType(source, R.id.llTypeCard, "field 'llTypeCard'", LinearLayout.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", Button.class);
        target.keyBoard = Utils.findRequiredViewAsType(source, R.id.keyBoard, "field 'keyBoard'", KeyBoardViewCard.class);
    }

    @Override
    public void unbind() {
        MobileCardFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields become null here, which is why the fragment's request callbacks check
        // btnNext for null before using it.
        target.txtStatus = null;
        target.cardSeri = null;
        target.cardId = null;
        target.llTypeCard = null;
        target.btnNext = null;
        target.keyBoard = null;
    }
}
