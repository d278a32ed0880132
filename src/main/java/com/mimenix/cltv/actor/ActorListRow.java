/*
 * A Leanback ListRow that also carries the ActorObject it was built from, so code handling the row
 * can reach that object next to the header and the item adapter.
 */
package com.mimenix.cltv.actor;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.mimenix.cltv.model.ActorObject;

public class ActorListRow extends ListRow {
    private ActorObject mCardRow;

    public ActorListRow(HeaderItem header, ObjectAdapter adapter, ActorObject cardRow) {
        super(header, adapter);
        setCardRow(cardRow);
    }

    public ActorObject getCardRow() {
        return mCardRow;
    }

    public void setCardRow(ActorObject cardRow) {
        this.mCardRow = cardRow;
    }

}
