/*
 * Creates YoutubeChannelCardView cards for the AbstractCardPresenter base; binding hands the whole
 * Card to the view's updateUi, so all display logic lives there.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.YoutubeChannelCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class YoutubeChannelCardPresenter extends AbstractCardPresenter<YoutubeChannelCardView> {

    public YoutubeChannelCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected YoutubeChannelCardView onCreateView() {
        return new YoutubeChannelCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, YoutubeChannelCardView cardView) {
        cardView.updateUi(card);
    }
}
