/*
 * Presenter for image cards drawn with MenuCardTheme; after the base binding it colors the info
 * area below the image with the card's footer color.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import androidx.leanback.widget.ImageCardView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.base.ImageCardViewPresenter;
import com.mimenix.cltv.cards.models.Card;

public class MenuCardPresenter extends ImageCardViewPresenter {
    public MenuCardPresenter(Context context) {
        super(context, R.style.MenuCardTheme);
    }

    @Override
    public void onBindViewHolder(Card card, ImageCardView cardView) {
        super.onBindViewHolder(card, cardView);
        Context context = getContext();
        context.getTheme().obtainStyledAttributes(R.styleable.lbImageCardView);
        // The footer color comes from each Card, so cards sharing this presenter can differ in
        // tint.
        cardView.setInfoAreaBackgroundColor(card.getFooterColor());
    }
}
