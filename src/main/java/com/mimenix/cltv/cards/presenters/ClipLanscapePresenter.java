/*
 * Presenter that CardPresenterSelector uses for THUMB_LANSCAPE_CLIP cards; it creates a new
 * ClLanscapeCardView per call, and binding only forwards the Card to the view's updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.cards.ClLanscapeCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

// View Clip
public class ClipLanscapePresenter extends AbstractCardPresenter<ClLanscapeCardView> {
    public ClipLanscapePresenter(Context context) {
        super(context);
    }

    @Override
    protected ClLanscapeCardView onCreateView() {
        return new ClLanscapeCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final Card card, ClLanscapeCardView cardView) {
        cardView.updateUi(card);
    }
}
