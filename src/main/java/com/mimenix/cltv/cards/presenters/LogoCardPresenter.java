/*
 * Presenter for LOGO cards whose views stay transparent and never show a selected state.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;
import android.view.View;

import com.mimenix.cltv.cards.LogoCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class LogoCardPresenter extends AbstractCardPresenter<LogoCardView> {

    public LogoCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected LogoCardView onCreateView() {
        // The anonymous subclass ignores the requested state, always passes false to
        // super.setSelected and then resets the background, so focus changes can't tint the card.
        LogoCardView icvCard = new LogoCardView(getContext()) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(false);
                updateBackground(this);
            }
        };


        return icvCard;
    }

    @Override
    public void onBindViewHolder(final Card card, LogoCardView cardView) {
        cardView.updateUi(card);

        // Binding also clears the background after updateUi, so any color set there is replaced by
        // transparent.
        cardView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    private void updateBackground(View view) {
        view.setBackgroundColor(view.getContext().getResources()
                .getColor(android.R.color.transparent));
    }
}
