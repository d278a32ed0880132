/*
 * Turns Menu models into MAIN_MENU cards that carry the menu's own display type and data type,
 * with the menu itself as payload. The response overload wraps all cards in a single untitled
 * CardRow, the collection overload maps each element and drops nulls, and the single overload
 * builds one card from one menu.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.model.Menu;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MenuModelCardMapper {
    /**
     * Returns null for a null menu so that the collection overload can filter it out.
     */
    public Card transform(Menu menu) {
        Card card = null;
        if (menu != null) {
            card = new Card();
            card.setId(menu.getId());
            card.setType(Card.Type.MAIN_MENU);
            card.setTitle(menu.getTitle());
            card.setDisplayType(menu.getDisplay_type());
            card.setThumb(menu.getThumb());
            card.setDataType(menu.getType());
            card.setPayLoad(menu);
        }
        return card;
    }

    /**
     * The collection must be non-null; null items are skipped.
     */
    public List<Card> transform(Collection<Menu> menu) {
        List<Card> cards = new ArrayList<>();
        Card card;
        for (Menu menuItem : menu) {
            card = transform(menuItem);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Expects a non-null response with non-null data, since the list is iterated without a check;
     * only the cards are set on the row, not a title.
     */
    public CardRow transform(VegaObject<List<Menu>> response) {
        Collection<Menu> menus = response.getData();
        CardRow cardRow = new CardRow();
        cardRow.setmCards(transform(menus));
        return cardRow;
    }
}
