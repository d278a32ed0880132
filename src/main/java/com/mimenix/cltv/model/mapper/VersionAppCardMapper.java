/*
 * Builds APK_APPLICATION cards from app version records, either as a flat list or as a titled
 * CardRow from a ListVersionApp. Each card carries its VersionApp as payload and gets no id.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.model.ListVersionApp;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.VersionApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VersionAppCardMapper {

    public Card transform(VersionApp object) {
        Card gridItem = null;
        if (object != null) {
            gridItem = new Card();
            gridItem.setType(Card.Type.APK_APPLICATION);
            gridItem.setTitle(object.getTitle());
            gridItem.setThumb(object.getThumb());
            gridItem.setDataType(Type.APPLICATION);
            gridItem.setPayLoad(object);
        }
        return gridItem;
    }


    public List<Card> transform(Collection<VersionApp> objects) {
        List<Card> cards = new ArrayList<Card>();
        for (VersionApp object : objects) {
            Card card = transform(object);
            if (card != null) cards.add(card);
        }
        return cards;
    }

    /**
     * Unlike the response overloads of the other mappers, a null response yields null rather than
     * an empty result. getApps() must be non-null, and null apps are skipped, so a row can end up
     * with zero cards.
     */
    public CardRow transform(ListVersionApp responese) {
        if (responese != null) {
            List<Card> cards = new ArrayList<Card>();
            for (VersionApp app : responese.getApps()) {
                Card card = transform(app);
                if (card != null) cards.add(card);
            }

            CardRow cardRow = new CardRow();
            cardRow.setmTitle(responese.getTitle());
            cardRow.setmCards(cards);
            return cardRow;
        } else {
            return null;
        }
    }
}
