/*
 * Creates ActorPortraitView cards with the context held by the base presenter, and fills each card
 * by handing its ActorObjectDetail to the view's updateUi.
 */
package com.mimenix.cltv.actor;

import android.content.Context;

import com.mimenix.cltv.model.ActorObjectDetail;

public class ActorPortraitPresenter extends AbstractActorPresenter<ActorPortraitView> {
    public ActorPortraitPresenter(Context context) {
        super(context);
    }

    @Override
    protected ActorPortraitView onCreateView() {
        return new ActorPortraitView(getContext());
    }

    @Override
    public void onBindViewHolder(ActorObjectDetail item, ActorPortraitView cardView) {
        cardView.updateUi(item);
    }

}
