/*
 * A portrait poster card for a search result, built from card_home_portrait. updateUi loads the
 * thumbnail center-cropped through FAImageView and sets the title. setSelected recolours the card
 * and lets the title wrap only while it has focus.
 */
package com.mimenix.cltv.search;

import android.content.Context;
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
import com.mimenix.cltv.model.SearchObject;

public class HomePortraitSearchView extends BaseCardView {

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

    public HomePortraitSearchView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_portrait, this);
        setFocusable(true);

        ButterKnife.bind(this);
    }

    /**
     * The layout's thumb view must be an FAImageView, or the cast below throws ClassCastException.
     */
    public void updateUi(SearchObject card) {
        ((FAImageView)thumb)
                .centerCrop()
                .loadImage(card.getThumb());
        title.setText(card.getTitle());
    }



    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Focused: white background and gray text; unfocused: transparent background and white
        // text.
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);

        // The title can span several lines while focused and is kept to a single line otherwise.
        if (selected) {
            title.setSingleLine(false);
        }else {
            title.setSelected(false);
            title.setSingleLine(true);
        }
    }
}
