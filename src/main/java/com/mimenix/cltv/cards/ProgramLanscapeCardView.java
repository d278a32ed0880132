/*
 * Landscape program card with a thumbnail and a title. updateUi loads the image centre-cropped and
 * sets the title. setSelected swaps the background and title colours and lets the selected card's
 * title wrap over several lines, while unselected cards keep it on one line.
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

public class ProgramLanscapeCardView extends BaseCardView {

    public ProgramLanscapeCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_film_landscape, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    @BindView(R.id.thumb)
    ImageView thumb;

    @BindView(R.id.tittle)
    TextView title;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.item)
    View item;

    /**
     * Needs the layout's thumb view to be an FAImageView, because the view is cast before the
     * image loads.
     */
    public void updateUi(Card card) {
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        // The title's own selected state is cleared on every change, whether the card is gaining
        // or losing selection.
        title.setSelected(false);
        if (selected) {
            title.setSingleLine(false);
        } else {
            title.setSingleLine(true);
        }
    }
}
