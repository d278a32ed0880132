/*
 * Turns time strings into Time items stamped with the channel id given at construction. The list
 * overloads skip null strings, and the response overload returns an empty list when the response
 * or its data is null.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.model.Time;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringModelTimeMapper {

    /**
     * Fixed for the mapper's lifetime, so one instance serves one channel and every Time it builds
     * gets this id.
     */
    private int channelId;

    public StringModelTimeMapper(int channelId) {
        this.channelId = channelId;
    }

    public Time transform(String object) {
        Time timeItem = null;
        if (object != null) {
            timeItem = new Time();
            timeItem.setChannelId(channelId);
            timeItem.setTime(object);
        }
        return timeItem;
    }


    public List<Time> transform(Collection<String> objects) {
        List<Time> cards = new ArrayList<Time>();
        for (String object : objects
                ) {
            Time card = transform(object);
            if (card != null) cards.add(card);
        }
        return cards;
    }

    public List<Time> transform(VegaObject<List<String>> responese) {
        if (responese != null && responese.getData() != null) {
            return transform(responese.getData());
        } else {
            return new ArrayList<>();
        }
    }
}
