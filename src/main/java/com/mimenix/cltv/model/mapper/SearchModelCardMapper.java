/*
 * Converts search results and actor details into Card items of type SEARCH_VIDEO. The
 * single-object overloads build one card each. The collection overload maps each element and drops
 * nulls. The VegaObject overload unwraps the response data before delegating, so callers get an
 * empty list rather than null when the response or its data is missing.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.ActorObjectDetail;
import com.mimenix.cltv.model.SearchObject;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchModelCardMapper {

    /**
     * Returns null for null input; the whole source object is kept as the card payload, so it
     * travels with the card.
     */
    public Card transform(SearchObject object) {
        Card card = null;
        if (object != null) {
            card = new Card();
            card.setId(object.getId());
            card.setType(Card.Type.SEARCH_VIDEO);
            card.setTitle(object.getTitle());
            card.setThumb(object.getThumb());
            card.setDataType(object.getType());
            card.setIs_series(object.getIs_series());
            card.setPayLoad(object);
        }
        return card;
    }

    /**
     * Copies the same fields as the SearchObject overload and also uses SEARCH_VIDEO, so actor
     * details and search results produce cards of one type.
     */
    public Card transform(ActorObjectDetail object) {
        Card card = null;
        if (object != null) {
            card = new Card();
            card.setId(object.getId());
            card.setType(Card.Type.SEARCH_VIDEO);
            card.setTitle(object.getTitle());
            card.setThumb(object.getThumb());
            card.setDataType(object.getType());
            card.setIs_series(object.getIs_series());
            card.setPayLoad(object);
        }
        return card;
    }

    /**
     * objects must be non-null; null elements give null cards and are skipped, so the result can
     * be shorter than the input.
     */
    public List<Card> transform(Collection<SearchObject> objects) {
        List<Card> cards = new ArrayList<Card>();
        for (SearchObject object : objects
                ) {
            Card card = transform(object);
            if (card != null) cards.add(card);
        }
        return cards;
    }

    public List<Card> transform(VegaObject<List<SearchObject>> responese) {
        if (responese != null && responese.getData() != null) {
            return transform(responese.getData());
        } else {
            return new ArrayList<>();
        }
    }
}
