/*
 * Chooses how each search result is drawn by its Type: FILM items get the portrait presenter,
 * TEACHER and ACTOR get the circle presenter, and every other type gets the landscape presenter.
 * One presenter per type is created on first use and then reused from the map.
 */
package com.mimenix.cltv.search;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.SearchObject;
import com.mimenix.cltv.model.Type;

import java.util.HashMap;

public class SearchPresenterSeletor extends PresenterSelector {
    private final Context mContext;
    private final HashMap<Type, Presenter> presenters = new HashMap<>();

    public SearchPresenterSeletor(Context context) {
        mContext = context;
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Anything other than a SearchObject raises a RuntimeException instead of falling back to
        // a default presenter.
        if (!(item instanceof SearchObject)) {
            throw new RuntimeException(String.format("The PresenterSelector only supports data items of type '%s'", Card.class.getName()));
        }
        SearchObject data = (SearchObject) item;
        Presenter presenter = presenters.get(data.getType());
        if (presenter == null) {
            switch (data.getType()) {
                case FILM:
                    presenter = new HomePortraitSearchPresenter(mContext);
                    break;
                case TEACHER: {
                    presenter = new HomeCircleSearchPresenter(mContext);
                    break;
                }
                case ACTOR:
                    presenter = new HomeCircleSearchPresenter(mContext);
                    break;
                default:
                    presenter = new HomeLanscapeSearchPresenter(mContext);
                    break;

            }
        }
        // Also runs on a cache hit, which only rewrites the same entry.
        presenters.put(data.getType(), presenter);
        return presenter;
    }
}
