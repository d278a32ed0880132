/*
 * Presenter for HOME_PORTRAIT cards whose isTop10 is false; it creates HomePortraitCardView
 * instances and binds each Card through updateUi, and the selector keeps one instance of it in its
 * type-keyed map.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.HomePortraitCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class HomePortraitCardPresenter extends AbstractCardPresenter<HomePortraitCardView> {
    public HomePortraitCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected HomePortraitCardView onCreateView() {
        return new HomePortraitCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomePortraitCardView cardView) {
        cardView.updateUi(card);
    }
}
