/*
 * Presenter for LIVE_CHANNEL_SCHEDULE_RECORDED cards: it creates a TvRecordedCardView from the
 * presenter's Context on each call and binds a Card by forwarding it to updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.TvRecordedCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class LiveTvRecordedPresenter extends AbstractCardPresenter<TvRecordedCardView> {

    public LiveTvRecordedPresenter(Context context) {
        super(context);
    }

    @Override
    protected TvRecordedCardView onCreateView() {
        return new TvRecordedCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, TvRecordedCardView cardView) {
        cardView.updateUi(card);
    }
}
