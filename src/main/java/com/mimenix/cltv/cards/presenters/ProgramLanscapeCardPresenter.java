/*
 * Creates ProgramLanscapeCardView cards for the AbstractCardPresenter base; binding hands the
 * whole Card to the view's updateUi, so all display logic lives in the view.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.ProgramLanscapeCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class ProgramLanscapeCardPresenter extends AbstractCardPresenter<ProgramLanscapeCardView> {

    public ProgramLanscapeCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected ProgramLanscapeCardView onCreateView() {
        return new ProgramLanscapeCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, ProgramLanscapeCardView cardView) {
        cardView.updateUi(card);
    }
}
