/*
 * Presenter chosen for THUMB_PORTRAIT cards; it makes a new FilmPortraitCardView for each view
 * request and binds by handing the Card straight to updateUi, keeping no state of its own.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.FilmPortraitCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class FilmPortraitCardPresenter extends AbstractCardPresenter<FilmPortraitCardView> {
    public FilmPortraitCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected FilmPortraitCardView onCreateView() {
        return new FilmPortraitCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, FilmPortraitCardView cardView) {
        cardView.updateUi(card);
    }
}
