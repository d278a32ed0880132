/*
 * Turns Film models into THUMB_PORTRAIT cards whose data type is always FILM, whatever the film's
 * own type field says. The overloads chain from response to collection to single film: the
 * response overload checks for a null envelope or data list and returns an empty list in that
 * case, the collection overload drops nulls, and the single overload copies id, title and thumb
 * and keeps the film as payload.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FilmModelPortraitCardMapper {
            public Card transform(Film filmModel) {
                Card card = null;
                if (filmModel != null) {
                    card = new Card();
                    card.setId(filmModel.getId());
                    card.setType(Card.Type.THUMB_PORTRAIT);
                    card.setTitle(filmModel.getTitle());
                    card.setThumb(filmModel.getThumb());
                    // Fixed to FILM, unlike the landscape mapper, which reads the film's getTypeX.
                    card.setDataType(Type.FILM);

                    card.setPayLoad(filmModel);
                }
                return card;
            }

            /**
             * The collection must be non-null since it is iterated directly; any null film yields
             * no card and is skipped.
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
             * Returns an empty list when either the response or its data is null.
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
