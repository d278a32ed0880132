/*
 * Home-menu card that shows one image. updateUi loads the card's thumb address through Glide when
 * it is non-empty, and otherwise loads a drawable looked up by the card's resource name. For
 * live-channel cards it also posts a delayed task that takes focus, using the shared MemoryShared
 * start-up flag.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;

public class MainMenuCardView extends BaseCardView {

    public MainMenuCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        // The layout is inflated into this card before ButterKnife.bind, because binding looks for
        // the thumb view among the inflated children and fails if it is absent.
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_tv, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        ButterKnife.bind(this);
    }

    @BindView(R.id.thumb)
    ImageView thumb;

    public void updateUi(Card card) {
        if (card.getThumb() != null && card.getThumb().length() > 0) {
            Glide.with(getContext()).load(card.getThumb()).into(thumb);
        } else {
            if (card.getLocalImageResourceName() != null) {
                // getIdentifier returns 0 when no drawable has this name.
                int resId = getContext().getResources().getIdentifier(card.getLocalImageResourceName(), "drawable", getContext().getPackageName());
                Glide.with(getContext()).load(resId).into(thumb);
            }
        }
        if (card.getDataType() == Type.LIVE_CHANNEL) {
            // 200 ms after binding, the first live-channel card whose task finds the start-up flag
            // set takes focus and clears the flag, so the tasks of later cards skip the request.
            thumb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MemoryShared.getDefault().isStartUp()) {
                        requestFocus();
                        MemoryShared.getDefault().setStartUp(false);
                    }

                }
            }, 200);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

}
