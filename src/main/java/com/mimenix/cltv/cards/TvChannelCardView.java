/*
 * Channel card showing the channel logo, with a marker icon that is visible only when the Channel
 * payload's support_record value is 1.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Channel;

public class TvChannelCardView extends BaseCardView {

    public TvChannelCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_tv_channel, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    @BindView(R.id.thumb)
    ImageView thumb;

    @BindView(R.id.logged)
    ImageView logged;

    @BindView(R.id.item)
    View item;

    public void updateUi(Card card) {
        // A null card returns before anything changes, so the views keep their earlier content.
        if (card == null)
            return;
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        // The payload must be a Channel or the cast throws. A null payload leaves the marker's
        // visibility as an earlier card set it.
        Channel channel = (Channel) card.getPayLoad();
        if (channel != null) {
            if (channel.getSupport_record() == 1) {
                logged.setVisibility(VISIBLE);
            } else {
                logged.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

}
