/*
 * Turns KolVideo models into KOL_LANSCAPE cards with the CLIP data type, keeping the video itself
 * as the payload. The response overload checks the envelope and its data and returns an empty list
 * if either is null; otherwise it hands the list to the collection overload, which maps each
 * element through the single overload and drops nulls.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.KolVideo;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class KolVideoModelLanscapeCardMapper {
    /**
     * A null video gives a null card, which the collection overload filters out.
     */
    public Card transform(KolVideo kolVideo) {
        Card card = null;
        if (kolVideo != null) {
            card = new Card();
            card.setId(kolVideo.getId());
            card.setType(Card.Type.KOL_LANSCAPE);
            card.setTitle(kolVideo.getTitle());
            card.setThumb(kolVideo.getThumb());
            card.setDataType(Type.CLIP);
            card.setPayLoad(kolVideo);
        }
        return card;
    }

    /**
     * The collection must be non-null since it is iterated directly; the result has one card per
     * non-null video, in input order.
     */
    public List<Card> transform(Collection<KolVideo> kolVideos) {
        List<Card> cards = new ArrayList<>();
        Card card;
        for (KolVideo kolVideo : kolVideos) {
            card = transform(kolVideo);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * A null response or null data list yields a new empty list.
     */
    public List<Card> transform(VegaObject<List<KolVideo>> response) {
        List<Card> cards;
        if (response != null && response.getData() != null) {
            cards = transform(response.getData());
        } else {
            cards = new ArrayList<>();
        }
        return cards;
    }
}
