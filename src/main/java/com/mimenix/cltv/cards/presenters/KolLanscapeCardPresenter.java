/*
 * Presenter for KOL_LANSCAPE cards: it creates a KolLandscapeCardView from the presenter's Context
 * on each call and binds a Card by forwarding it to updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.KolLandscapeCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class KolLanscapeCardPresenter extends AbstractCardPresenter<KolLandscapeCardView> {
    public KolLanscapeCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected KolLandscapeCardView onCreateView() {
        return new KolLandscapeCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, KolLandscapeCardView cardView) {
        cardView.updateUi(card);
    }
}
