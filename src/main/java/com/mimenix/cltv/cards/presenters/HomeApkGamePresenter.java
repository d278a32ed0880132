/*
 * Presenter for HOME_APK_GAME cards: it builds HomeGameApkCardView instances from the presenter's
 * Context and binds each Card by calling updateUi, so the view decides what is shown.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.HomeGameApkCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class HomeApkGamePresenter extends AbstractCardPresenter<HomeGameApkCardView> {
    public HomeApkGamePresenter(Context context) {
        super(context);
    }

    @Override
    protected HomeGameApkCardView onCreateView() {
        return new HomeGameApkCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, HomeGameApkCardView cardView) {
        cardView.updateUi(card);
    }
}
