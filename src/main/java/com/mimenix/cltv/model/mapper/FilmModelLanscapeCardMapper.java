/*
 * Turns Film models into THUMB_LANSCAPE cards, taking the card's data type from the film's own
 * getTypeX value instead of a fixed constant. The response overload unwraps the data list, the
 * collection overload maps each film, and the single overload builds one card with the film as
 * payload. Null films are skipped, and a null response or null data gives an empty list.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Film;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FilmModelLanscapeCardMapper {
    public Card transform(Film filmModel) {
        Card card = null;
        if (filmModel != null) {
            card = new Card();
            card.setId(filmModel.getId());
            card.setType(Card.Type.THUMB_LANSCAPE);
            card.setTitle(filmModel.getTitle());
            card.setThumb(filmModel.getThumb());
            // The data type comes from the film, so a null typeX leaves the card's data type null.
            card.setDataType(filmModel.getTypeX());

            card.setPayLoad(filmModel);
        }
        return card;
    }

    /**
     * Requires a non-null collection; null elements produce no card and are left out of the
     * result.
     */
    public List<Card> transform(Collection<Film> filmModels) {
        List<Card> cards = new ArrayList<>();
        Card card;
        for (Film filmModel : filmModels) {
            card = transform(filmModel);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * A missing response or missing data list returns a new empty list.
     */
    public List<Card> transform(VegaObject<List<Film>> response) {
        List<Card> cards;
        if (response != null && response.getData() != null) {
            cards = transform(response.getData());
        } else {
            cards = new ArrayList<>();
        }
        return cards;
    }
}
