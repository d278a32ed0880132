package com.mimenix.cltv.cards.base;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.leanback.widget.ImageCardView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.cards.models.Card;

/**
 * Shows a Card in leanback's ImageCardView, styled by the theme given: its title, its extra text
 * as the content line, and its local drawable or else its thumb URL as the image.
 */
public class ImageCardViewPresenter extends AbstractCardPresenter<ImageCardView> {

    private final ContextThemeWrapper themedContext;

    public ImageCardViewPresenter(Context context, int cardThemeResId) {
        super(context);
        themedContext = new ContextThemeWrapper(context, cardThemeResId);
    }

    @Override
    protected ImageCardView onCreateView() {
        return new ImageCardView(themedContext);
    }

    @Override
    public void onBindViewHolder(Card card, ImageCardView cardView) {
        cardView.setTag(card);
        cardView.setTitleText(card.getTitle());
        cardView.setContentText(card.getExtraText());
        int resId = 0;
        if (card.getLocalImageResourceName() != null) {
            resId = getContext().getResources().getIdentifier(card.getLocalImageResourceName(), "drawable",
                    getContext().getPackageName());
        }
        if (resId != 0) {
            cardView.setMainImage(getContext().getResources().getDrawable(resId, themedContext.getTheme()));
        } else {
            Glide.with(getContext()).load(card.getThumb()).into(cardView.getMainImageView());
        }
    }
}
