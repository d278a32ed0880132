/*
 * Creates SearchCardView cards for the AbstractCardPresenter base and fills each bound view from
 * its Card through updateUi, with no other state kept.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.SearchCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class SearchCardPresenter extends AbstractCardPresenter<SearchCardView> {

    public SearchCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected SearchCardView onCreateView() {
        return new SearchCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, SearchCardView cardView) {
        cardView.updateUi(card);
    }
}
