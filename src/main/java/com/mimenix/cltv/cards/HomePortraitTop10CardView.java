/*
 * Renders one card in a ranked row of up to ten portrait items. The card shows a numbered rank
 * badge next to a thumbnail, and a negative start margin makes the thumbnail overlap the badge.
 * updateUi loads the image, picks the badge drawable from the card's zero-based position, sizes
 * the badge against the thumbnail's height and stores the position. setSelected later reads that
 * stored position to switch between the plain and the selected badge, so updateUi must run before
 * selection changes for the badge to match the card.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.player.util.Utils;

public class HomePortraitTop10CardView extends BaseCardView {

    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.ivPosition)
    ImageView ivPosition;
    @BindView(R.id.item)
    View item;

    /**
     * Zero-based rank copied from the card in updateUi. It stays 0 until then, so a card selected
     * before binding shows the first badge.
     */
    private int position = 0;

    public HomePortraitTop10CardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_portrait_top10, this);

        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(final Card item) {
        FAImageView faImageView = (FAImageView) thumb;
        faImageView.centerCrop().loadImage(item.getThumb());
        LinearLayout.LayoutParams thumbParams = (LinearLayout.LayoutParams) thumb.getLayoutParams();
        // The margin is changed on the params object the thumbnail already holds, so it is reset
        // to -30dp on every bind. Without this reset, a reused view that last showed rank 10 would
        // keep the -45dp overlap.
        thumbParams.setMarginStart(Utils.dpToPx(-30));
        // Badge width follows the thumbnail height. A 300px-high thumbnail gives a badge 300 / 2.1
        // = 142px wide (the cast truncates) and 300px high.
        LinearLayout.LayoutParams posParams = new LinearLayout.LayoutParams((int) (thumbParams.height / 2.1), thumbParams.height);
        position = item.getPosition();
        // Positions 0 to 9 map to badges bg_top_1 to bg_top_10. The badge is drawn unselected
        // here, and setSelected swaps it later.
        switch (item.getPosition()){
            case 0:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_1));
                break;

            case 1:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_2));
                break;
            case 2:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_3));
                break;
            case 3:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_4));
                break;
            case 4:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_5));
                break;
            case 5:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_6));
                break;
            case 6:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_7));
                break;
            case 7:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_8));
                break;
            case 8:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_9));
                break;
            case 9:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_10));
                // Rank 10 gets a deeper overlap and a wider badge. For a 300px thumbnail, the
                // badge is 300 / 1.24 = 241px wide.
                thumbParams.setMarginStart(Utils.dpToPx(-45));
                posParams = new LinearLayout.LayoutParams((int) (thumbParams.height / 1.24), thumbParams.height);
                break;
            // Any position outside 0 to 9, including a negative one, falls back to the first
            // badge.
            default:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(R.drawable.bg_top_1));
                break;
        }
        // Setting the params again makes the changed margin take effect on the next layout pass.
        thumb.setLayoutParams(thumbParams);
        // Bottom gravity places the badge at the bottom of its slot, and the translation then
        // shifts it a further 30dp down.
        posParams.gravity = Gravity.BOTTOM;
        ivPosition.setTranslationY(Utils.dpToPx(30));
        ivPosition.setLayoutParams(posParams);

    }

    /**
     * Keeps the badge in step with the position stored by updateUi. It uses the _selected variant
     * while selected and the plain one otherwise, and falls back to the first badge for positions
     * outside 0 to 9, as updateUi does.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        switch (position){
            case 0:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_1_selected : R.drawable.bg_top_1));
                break;
            case 1:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_2_selected : R.drawable.bg_top_2));
                break;
            case 2:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_3_selected : R.drawable.bg_top_3));
                break;
            case 3:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_4_selected : R.drawable.bg_top_4));
                break;
            case 4:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_5_selected : R.drawable.bg_top_5));
                break;
            case 5:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_6_selected : R.drawable.bg_top_6));
                break;
            case 6:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_7_selected : R.drawable.bg_top_7));
                break;
            case 7:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_8_selected : R.drawable.bg_top_8));
                break;
            case 8:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_9_selected : R.drawable.bg_top_9));
                break;
            case 9:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_10_selected : R.drawable.bg_top_10));
                break;
            default:
                ivPosition.setImageDrawable(ivPosition.getContext().getResources().getDrawable(selected ? R.drawable.bg_top_1_selected : R.drawable.bg_top_1));
                break;
        }
    }
}
