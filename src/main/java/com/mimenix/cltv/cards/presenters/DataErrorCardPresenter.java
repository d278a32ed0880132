/*
 * Presenter for DATA_ERROR cards: onCreateView builds a DataErrorCardView from the presenter's
 * Context, and binding leaves all rendering to the view's updateUi with the given Card.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.DataErrorCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class DataErrorCardPresenter extends AbstractCardPresenter<DataErrorCardView> {
    public DataErrorCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected DataErrorCardView onCreateView() {
        return new DataErrorCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, DataErrorCardView cardView) {
        cardView.updateUi(card);
    }
}
