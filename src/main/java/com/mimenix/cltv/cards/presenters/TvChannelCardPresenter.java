/*
 * Creates TvChannelCardView cards for the AbstractCardPresenter base; binding hands the whole Card
 * to the view's updateUi, so all display logic lives there.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.TvChannelCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class TvChannelCardPresenter extends AbstractCardPresenter<TvChannelCardView> {

    public TvChannelCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected TvChannelCardView onCreateView() {
        return new TvChannelCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, TvChannelCardView cardView) {
        cardView.updateUi(card);
    }
}
