/*
 * Presenter for HOME_LANSCAPE cards and the selector's fallback for any Card.Type without its own
 * case; it creates HomeLandscapeCardView instances and binds by passing the Card to updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.HomeLandscapeCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class HomeLanscapeCardPresenter extends AbstractCardPresenter<HomeLandscapeCardView> {
    public HomeLanscapeCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected HomeLandscapeCardView onCreateView() {
        return new HomeLandscapeCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomeLandscapeCardView cardView) {
        cardView.updateUi(card);
    }
}
