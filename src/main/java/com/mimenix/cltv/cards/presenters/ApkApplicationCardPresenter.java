/*
 * Presenter for APK_APPLICATION cards: each created view is a fresh ApkApplicationCardView, and
 * binding passes the whole Card to that view's updateUi, so all field mapping happens in the view.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.ApkApplicationCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class ApkApplicationCardPresenter extends AbstractCardPresenter<ApkApplicationCardView> {
    public ApkApplicationCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected ApkApplicationCardView onCreateView() {
        return new ApkApplicationCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, ApkApplicationCardView cardView) {
        cardView.updateUi(card);
    }
}
