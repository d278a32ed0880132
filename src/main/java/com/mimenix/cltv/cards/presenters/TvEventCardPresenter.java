/*
 * Creates TvEventCardView cards for the AbstractCardPresenter base; binding hands the whole Card
 * to the view's updateUi, so all display logic lives there.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.TvEventCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class TvEventCardPresenter extends AbstractCardPresenter<TvEventCardView> {

    public TvEventCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected TvEventCardView onCreateView() {
        return new TvEventCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, TvEventCardView cardView) {
        cardView.updateUi(card);
    }
}
