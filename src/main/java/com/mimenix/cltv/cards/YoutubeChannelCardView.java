/*
 * Card view for a YouTube channel. The constructor inflates the layout and binds its views.
 * updateUi loads the card's thumbnail with centre crop and sets the title. setSelected restyles
 * the item background and the title itself and keeps the base view unselected.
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

public class YoutubeChannelCardView extends BaseCardView {
    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.item)
    View item;

    public YoutubeChannelCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_youtube_channel, this);
        ButterKnife.bind(YoutubeChannelCardView.this, this);
        this.setFocusable(true);
    }

    public void updateUi(Card card) {
        // The cast requires the layout's thumb view to be an FAImageView, otherwise it throws
        // ClassCastException.
        FAImageView fImage = (FAImageView) thumb;
        fImage.centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());
    }

    @Override
    public void setSelected(boolean selected) {
        // The base view is always told it is unselected, so the selected look comes only from the
        // colour and line changes below.
        super.setSelected(false);

        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);
        // When selected, the title may wrap onto several lines; otherwise it is held to a single
        // line.
        if (selected) {
            title.setSingleLine(false);
        } else {
            title.setSingleLine(true);
        }
    }
}
