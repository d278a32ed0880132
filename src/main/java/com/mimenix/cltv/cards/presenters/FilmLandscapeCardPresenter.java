/*
 * Presenter chosen for THUMB_LANSCAPE cards; it makes a new FilmLandscapeCardView for each view
 * request and binds by handing the Card straight to updateUi, keeping no state of its own.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.FilmLandscapeCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class FilmLandscapeCardPresenter extends AbstractCardPresenter<FilmLandscapeCardView> {
    public FilmLandscapeCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected FilmLandscapeCardView onCreateView() {
        return new FilmLandscapeCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, FilmLandscapeCardView cardView) {
        cardView.updateUi(card);
    }
}
