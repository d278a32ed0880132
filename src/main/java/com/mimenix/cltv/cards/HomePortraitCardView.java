/*
 * Portrait home-row card that shows a thumbnail, a title and a watch-progress bar. updateUi loads
 * the image and title, then uses the card's suggest data to set the bar and the card's continue
 * flag. setSelected restyles the tile and lets the title wrap to two lines while the card is
 * selected.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;

public class HomePortraitCardView extends BaseCardView {

    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.progress_continues)
    ProgressBar mProgressBar;
    @BindView(R.id.item)
    View item;

    public HomePortraitCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_portrait, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(Card card) {
        ((FAImageView) this.thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());
        // A positive watched duration marks the card as resumable and shows the bar.
        if(card!=null && card.getSuggest() != null && card.getSuggest().getHisDuration() > 0) {
            card.setContinue(true);
            if(card.getSuggest().getContentTotalDuration() > 0) {
                // Watched times 100 over total, truncated, so a watched value of 900 against a
                // total of 1800 gives 50.
                int percentage  = (int)(card.getSuggest().getHisDuration()*100/card.getSuggest().getContentTotalDuration());
                if(percentage > 0) {
                    mProgressBar.setProgress(percentage);
                    mProgressBar.setVisibility(VISIBLE);
                    card.setContinue(true);
                }
                else if (percentage <= 0) {
                    // A share under 1% still shows a 1% bar, and unlike the landscape card the
                    // continue flag stays true here.
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(1);
                }
            } else {
                // Without a total duration the bar shows 1% and the continue flag stays true.
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(1);
            }
        } else {
            // No suggest data or no watch history clears the flag and hides the bar.
            card.setContinue(false);
            mProgressBar.setVisibility(GONE);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);
        if(selected) {
            title.setSingleLine(false);
            // Two lines with an end ellipsis when selected, and one line otherwise.
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
        }else {
            title.setSelected(false);
            title.setSingleLine(true);
        }
    }
}
