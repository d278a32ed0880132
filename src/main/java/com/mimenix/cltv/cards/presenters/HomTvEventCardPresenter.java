/*
 * Presenter for HOME_TV_EVENT cards: it builds HomeTvEventCardView instances from the presenter's
 * Context and binds each Card by calling updateUi, so the view decides what is shown.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.HomeTvEventCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class HomTvEventCardPresenter extends AbstractCardPresenter<HomeTvEventCardView> {
    public HomTvEventCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected HomeTvEventCardView onCreateView() {
        return new HomeTvEventCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomeTvEventCardView cardView) {
        cardView.updateUi(card);
    }
}
