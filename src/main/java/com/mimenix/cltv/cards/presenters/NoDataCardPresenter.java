/*
 * Creates NodataCardView cards for the AbstractCardPresenter base and fills each bound view from
 * its Card through updateUi, with no other state kept.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.NodataCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class NoDataCardPresenter extends AbstractCardPresenter<NodataCardView> {

    public NoDataCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected NodataCardView onCreateView() {
        return new NodataCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, NodataCardView cardView) {
        cardView.updateUi(card);
    }
}
