/*
 * A Leanback card that shows an app's thumbnail and title. The constructor inflates the layout and
 * binds the annotated fields, updateUi then fills them from a Card, and setSelected lets the title
 * wrap while selected and keeps it on one line otherwise.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;

public class ApkApplicationCardView extends BaseCardView {


    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.item)
    View item;

    public ApkApplicationCardView(Context context) {
        super(context, null, R.style.TvCardStyle);

        // The layout must be inflated before ButterKnife.bind, because binding looks up the
        // annotated views by id inside this card.
        LayoutInflater.from(getContext()).inflate(R.layout.card_apk_application_view, this);

        setFocusable(true);
        ButterKnife.bind(this);
    }

    /**
     * thumb is cast to FAImageView, so the layout's thumb view must be that type or binding a card
     * throws ClassCastException.
     */
    public void updateUi(final Card card) {
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(false);
        title.setSelected(false);
        if (selected) {
            title.setSingleLine(false);
        } else {
            title.setSingleLine(true);

        }

    }


}
