/*
 * Presenter for HOME_PORTRAIT cards that report isTop10; CardPresenterSelector keeps its one
 * instance in a field apart from the type map, and binding passes the Card to
 * HomePortraitTop10CardView.updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.HomePortraitTop10CardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class HomePortraitTop10CardPresenter extends AbstractCardPresenter<HomePortraitTop10CardView> {
    public HomePortraitTop10CardPresenter(Context context) {
        super(context);
    }

    @Override
    protected HomePortraitTop10CardView onCreateView() {
        return new HomePortraitTop10CardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomePortraitTop10CardView cardView) {
        cardView.updateUi(card);
    }
}
