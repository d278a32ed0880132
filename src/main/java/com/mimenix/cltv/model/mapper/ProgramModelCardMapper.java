/*
 * Turns Program models into landscape cards, choosing between the program layout and the clip
 * layout from two separate type fields on the program. The response overload checks the envelope
 * and its data and falls back to an empty list, the collection overload maps each program and
 * drops nulls, and the single overload keeps the program itself as the payload.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProgramModelCardMapper {
    public Card transform(Program programModel) {
        Card card = null;
        if (programModel != null) {
            card = new Card();
            card.setId(programModel.getId());
            card.setType(Card.Type.THUMB_LANSCAPE_PROGRAM);
            card.setTitle(programModel.getTitle());
            card.setThumb(programModel.getThumb());
            // Starts from typeX and then lets the two checks below override it: Program.Type CLIP
            // forces the CLIP data type only, while a typeX of CLIP also switches the card to the
            // clip layout.
            card.setDataType(programModel.getTypeX());
            // For example, Program.Type CLIP with typeX FILM gives data type CLIP but keeps
            // THUMB_LANSCAPE_PROGRAM.
            if (programModel.getType() == Program.Type.CLIP) {
                card.setDataType(Type.CLIP);
            }
            if (programModel.getTypeX() == Type.CLIP) {
                card.setDataType(Type.CLIP);
                card.setType(Card.Type.THUMB_LANSCAPE_CLIP);
            }
            card.setPayLoad(programModel);
        }
        return card;
    }

    /**
     * The collection must be non-null; null programs produce no card.
     */
    public List<Card> transform(Collection<Program> programModels) {
        List<Card> cards = new ArrayList<>();
        Card card;
        for (Program programModel : programModels) {
            card = transform(programModel);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * A null response or null data yields a new empty list.
     */
    public List<Card> transform(VegaObject<List<Program>> response) {
        List<Card> cards;
        if (response != null && response.getData() != null) {
            cards = transform(response.getData());
        } else {
            cards = new ArrayList<>();
        }
        return cards;
    }
}
