/*
 * Picks the card presenter for each ActorObjectDetail in a Leanback row by its Type. Presenters
 * are created only when first needed and cached one per Type, so every item of the same Type
 * shares one presenter.
 */
package com.mimenix.cltv.actor;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.ActorObjectDetail;
import com.mimenix.cltv.model.Type;

import java.util.HashMap;

public class ActorPresenterSeletor extends PresenterSelector {
    private final HashMap<Type, Presenter> presenters = new HashMap<>();
    private final Context mContext;

    public ActorPresenterSeletor(Context context) {
        mContext = context;
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Any item that is not an ActorObjectDetail, null included, raises a RuntimeException
        // instead of getting a presenter.
        if (!(item instanceof ActorObjectDetail)) {
            throw new RuntimeException(String.format("The PresenterSelector only supports data items of type '%s'", Card.class.getName()));
        } else {
            ActorObjectDetail it = (ActorObjectDetail) item;
            Presenter presenter = presenters.get(it.getType());

            if(presenter == null) {
                // FILM items get portrait cards and every other Type gets landscape cards; for
                // example, a COURSE item maps to ActorLanscapePresenter.
                switch (it.getType()) {
                    case FILM:
                        presenter = new ActorPortraitPresenter(mContext);
                        break;
                    default:
                        presenter = new ActorLanscapePresenter(mContext);
                }
            }

            presenters.put(it.getType(), presenter);
            return presenter;
        }
    }
}
