/*
 * A landscape film card. The constructor inflates and binds its views, updateUi loads the
 * thumbnail with center-crop and sets the title, and setSelected restyles the card when focus
 * changes.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.text.TextUtils;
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

public class FilmLandscapeCardView extends BaseCardView {


    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.status)
    TextView status;


    @BindView(R.id.item)
    View item;

    public FilmLandscapeCardView(Context context) {
        super(context, null, R.style.TvCardStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.card_film_landscape, this);

        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(final Card card) {
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());

    }


    @Override
    public void setSelected(boolean selected) {
        // The base class is passed false whatever the argument; only the background and title
        // styling below follow the selected value.
        super.setSelected(false);
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        // The title's own selected flag is always reset here. When the card is selected, the title
        // may wrap to two lines ending in an ellipsis; otherwise it returns to a single line.
        title.setSelected(false);
        if (selected) {
            title.setSingleLine(false);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setMaxLines(2);
        } else {
            title.setSingleLine(true);

        }

    }
}
