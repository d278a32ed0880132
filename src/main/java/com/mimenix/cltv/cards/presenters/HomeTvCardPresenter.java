/*
 * Presenter for HOME_TV cards: it creates a HomeTvCardView from the presenter's Context on each
 * call and binds a Card by forwarding it to updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.HomeTvCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class HomeTvCardPresenter extends AbstractCardPresenter<HomeTvCardView> {
    public HomeTvCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected HomeTvCardView onCreateView() {
        return new HomeTvCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomeTvCardView cardView) {
        cardView.updateUi(card);
    }
}
