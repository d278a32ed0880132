/*
 * Presenter for MAIN_MENU cards: it creates a MainMenuCardView from the presenter's Context on
 * each call and binds a Card by forwarding it to updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.MainMenuCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class MainMenuCardPresenter extends AbstractCardPresenter<MainMenuCardView> {
    public MainMenuCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected MainMenuCardView onCreateView() {
        return new MainMenuCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, MainMenuCardView cardView) {
        cardView.updateUi(card);
    }
}
