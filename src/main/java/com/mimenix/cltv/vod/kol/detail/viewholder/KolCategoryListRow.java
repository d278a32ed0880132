/*
 * A Leanback list row that carries the KolCategory it was built from along with its header and
 * item adapter, so code handling the row can read the category back through getCardRow.
 */
package com.mimenix.cltv.vod.kol.detail.viewholder;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.mimenix.cltv.model.KolCategory;

public class KolCategoryListRow extends ListRow {
    private KolCategory mCardRow;

    public KolCategoryListRow(HeaderItem header, ObjectAdapter adapter, KolCategory
            cardRow) {
        super(header, adapter);
        setCardRow(cardRow);
    }

    /**
     * Return the row object.
     */
    public KolCategory getCardRow() {
        return mCardRow;
    }

    /**
     * Sets the row object.
     */
    public void setCardRow(KolCategory cardRow) {
        mCardRow = cardRow;
    }
}
