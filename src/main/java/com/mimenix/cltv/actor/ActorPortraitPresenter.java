package com.mimenix.cltv.actor;

import android.content.Context;

import com.mimenix.cltv.model.ActorObjectDetail;

/**
 * Creates and binds ActorPortraitView cards; each bind redraws the card fully from the given
 * ActorObjectDetail.
 */
public class ActorPortraitPresenter extends AbstractActorPresenter<ActorPortraitView> {
    public ActorPortraitPresenter(Context context) {
        super(context);
    }

    @Override
    protected ActorPortraitView onCreateView() {
        ActorPortraitView cardView = new ActorPortraitView(getContext());
        return cardView;
    }

    @Override
    public void onBindViewHolder(ActorObjectDetail item, ActorPortraitView cardView) {
        cardView.updateUi(item);
    }

}
