/*
 * Tile card for a home row that inflates its own layout, binds the thumbnail, title, status and
 * item views, and shows a card's image and title. Callers build it once, then call updateUi for
 * each Card it displays, and setSelected changes only how the title wraps.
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

public class HomeGameApkCardView extends BaseCardView {

    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.item)
    View item;

    public HomeGameApkCardView(Context context){
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_game_view,this);
        setFocusable(true);
        // Must follow the inflate call, since binding looks up the children that the inflate
        // added.
        ButterKnife.bind(this);
    }

    /**
     * Loads the thumbnail center-cropped through the FAImageView loader, so the layout's thumb
     * view must be an FAImageView or the cast throws.
     */
    public void updateUi(Card card) {
        ((FAImageView)  this.thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(false);
        title.setSelected(false);
        // Selected cards let the title wrap over several lines, and unselected cards keep it on
        // one line.
        if(selected)
           title.setSingleLine(false);
        else
           title.setSingleLine(true);
    }
}
