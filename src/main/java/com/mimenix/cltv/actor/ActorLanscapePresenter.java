/*
 * Concrete actor presenter: every view holder gets a new ActorLandscapeView, and binding passes
 * the ActorObjectDetail to the card's updateUi.
 */
package com.mimenix.cltv.actor;

import android.content.Context;

import com.mimenix.cltv.model.ActorObjectDetail;

public class ActorLanscapePresenter extends AbstractActorPresenter<ActorLandscapeView> {

    public ActorLanscapePresenter(Context context) {
        super(context);
    }

    @Override
    protected ActorLandscapeView onCreateView() {
        return new ActorLandscapeView(getContext());
    }

    @Override
    public void onBindViewHolder(ActorObjectDetail card, ActorLandscapeView cardView) {
        cardView.updateUi(card);
    }

}
