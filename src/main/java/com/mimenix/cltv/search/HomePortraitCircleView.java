/*
 * A circular card for a search result: Glide loads the thumbnail into a CircleImageView with a
 * placeholder, and the title shows the item's name. setSelected switches the colours and lets the
 * title wrap only while the card is focused. ButterKnife binds the views from card_search_circle
 * in the constructor.
 */
package com.mimenix.cltv.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.SearchObject;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomePortraitCircleView extends BaseCardView {

    @BindView(R.id.thumb)
    CircleImageView thumb;

    @BindView(R.id.tittle)
    TextView title;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.progress_continues)
    ProgressBar mProgressBar;

    @BindView(R.id.item)
    View item;

    /**
     * The constructor's context, used as the Glide request context in updateUi.
     */
    private Context context;

    public HomePortraitCircleView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_search_circle, this);
        setFocusable(true);

        this.context = context;

        ButterKnife.bind(this);
    }

    public void updateUi(SearchObject card) {
        // The placeholder drawable is shown while the bitmap loads.
        Glide.with(context)
                .asBitmap()
                .load(card.getThumb())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_bgator))
                .into(thumb);
        // Uses getName, whereas the other search cards use getTitle.
        title.setText(card.getName());
    }



    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Focused cards get a white background and gray text; unfocused cards get a transparent
        // background and white text.
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);

        // While focused, the title may wrap and is made visible; when focus is lost it goes back
        // to one line.
        if (selected) {
            title.setSingleLine(false);
            title.setVisibility(View.VISIBLE);
        }else {
            title.setSelected(false);
            title.setSingleLine(true);
        }
    }
}
