/*
 * Turns Channel models into TV_CHANNEL cards tagged with the LIVE_CHANNEL data type, keeping the
 * channel itself as the card payload. The three overloads call one another: the response overload
 * unwraps the data list, the collection overload maps each element, and the single overload builds
 * the card. Null channels are dropped, and a null response or null data gives an empty list.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChannelModelCardMapper {
            /**
             * Returns null for a null channel so the collection overload can skip it; otherwise
             * id, title and thumb are copied and the card type is fixed.
             */
            public Card transform(Channel channel) {
                Card card = null;
                if (channel != null) {
                    card = new Card();
                    card.setId(channel.getId());
                    card.setType(Card.Type.TV_CHANNEL);
                    card.setTitle(channel.getTitle());
                    card.setThumb(channel.getThumb());
                    card.setDataType(Type.LIVE_CHANNEL);
                    card.setPayLoad(channel);
                }
                return card;
            }

            /**
             * The collection itself must be non-null, because it is iterated directly; null
             * elements are filtered out, so the result can be shorter than the input.
             */
            public List<Card> transform(Collection<Channel> channelModels) {
                List<Card> cards = new ArrayList<>();
                Card card;
                for (Channel channel : channelModels) {
                    card = transform(channel);
                    if (card != null) {
                        cards.add(card);
                    }
                }
                return cards;
            }

            /**
             * Guards both the envelope and its data, so either being null yields an empty, mutable
             * list instead of an exception.
             */
            public List<Card> transform(VegaObject<List<Channel>> response) {
                List<Card> cards;
                if (response != null && response.getData() != null) {
                    cards = transform(response.getData());
                } else {
                    cards = new ArrayList<>();
                }
                return cards;
            }
}
