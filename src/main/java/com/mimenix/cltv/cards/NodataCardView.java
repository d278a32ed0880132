/*
 * Placeholder card that shows only the card's title text.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;

public class NodataCardView extends BaseCardView {

    public NodataCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_no_data, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    @BindView(R.id.tittle)
    TextView title;

    /**
     * A null or empty title leaves the text the view already holds, whether from the layout or
     * from an earlier card.
     */
    public void updateUi(Card card) {
        if (card.getTitle() != null && card.getTitle().length() > 0) {
            title.setText(card.getTitle());
        }
    }

}
