/*
 * Maps TV programs to Card items whose data type is always LIVE_CHANNEL and whose payload is the
 * program itself. Null programs map to null and are dropped by the collection overload. The
 * response overload returns an empty list when the response or its data is null.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.DisPlayType;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TvProgramModelCardMapper {

    public Card transform(TvProgram object) {
        Card gridItem = null;
        if (object != null) {
            gridItem = new Card();
            // The card id is the live channel id, not a program id, so several programs on one
            // channel share an id.
            gridItem.setId(object.getLive_channel_id());
            // Only schedule entries get the TV_EVENT card type; other display types leave the type
            // as Card's default, though the display type is still copied below.
            if (object.getType() == DisPlayType.LIVE_CHANNEL_SCHEDULE) {
                gridItem.setType(Card.Type.TV_EVENT);
            }
            gridItem.setTitle(object.getTitle());
            gridItem.setDisplayType(object.getType());
            gridItem.setThumb(object.getThumb());
            gridItem.setDataType(Type.LIVE_CHANNEL);
            gridItem.setPayLoad(object);
        }
        return gridItem;
    }


    public List<Card> transform(Collection<TvProgram> objects) {
        List<Card> cards = new ArrayList<Card>();
        for (TvProgram object : objects
                ) {
            Card card = transform(object);
            if (card != null) cards.add(card);
        }
        return cards;
    }

    public List<Card> transform(VegaObject<List<TvProgram>> responese) {
        if (responese != null && responese.getData() != null) {
            return transform(responese.getData());
        } else {
            return new ArrayList<>();
        }
    }
}
