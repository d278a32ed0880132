/*
 * Shows a fixed logo layout as a card that cannot take focus and ignores the card data passed to
 * updateUi.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.leanback.widget.BaseCardView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;

public class LogoCardView extends BaseCardView {

    public LogoCardView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.card_logo, this);

        setFocusable(false);
    }

    public void updateUi(final Card item) {
    }
}
