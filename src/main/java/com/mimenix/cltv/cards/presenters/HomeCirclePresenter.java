/*
 * Presenter for KOL_CIRCLE cards, paired with HomeCircleView in the same package: it creates one
 * view per call and binds by passing the Card to updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class HomeCirclePresenter extends AbstractCardPresenter<HomeCircleView> {
    public HomeCirclePresenter(Context context) {
        super(context);
    }

    @Override
    protected HomeCircleView onCreateView() {
        return new HomeCircleView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomeCircleView cardView) {
        cardView.updateUi(card);
    }
}
