/*
 * Presenter that CardPresenterSelector uses for HOME_LANSCAPE_CLIP cards; it creates a new
 * HomeClipCardView per call, and binding only forwards the Card to the view's updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.HomeClipCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

// View Clip
public class HomeClipLanscapePresenter extends AbstractCardPresenter<HomeClipCardView> {
    public HomeClipLanscapePresenter(Context context) {
        super(context);
    }

    @Override
    protected HomeClipCardView onCreateView() {
        return new HomeClipCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomeClipCardView cardView) {
        cardView.updateUi(card);
    }
}
