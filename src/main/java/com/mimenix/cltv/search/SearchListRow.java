/*
 * A leanback ListRow that also carries the SearchModel it was built from; the model is set in the
 * constructor and can be replaced through setCardRow.
 */
package com.mimenix.cltv.search;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.mimenix.cltv.model.SearchModel;

public class SearchListRow extends ListRow {

    /**
     * May be null; nothing here checks it.
     */
    private SearchModel mCardRow;

    public SearchListRow(HeaderItem header, ObjectAdapter adapter, SearchModel cardRow) {
        super(header, adapter);
        setCardRow(cardRow);
    }

    @SuppressWarnings("unused")
    public SearchModel getCardRow() {
        return mCardRow;
    }

    public void setCardRow(SearchModel cardRow) {
        mCardRow = cardRow;
    }
}
