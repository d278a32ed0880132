package com.vn.fa.base.util;

public class EventUtil {

    /**
     * Returns the event as the given type, or null when it is of another type.
     */
    public static <T> T getEventData(Object event, Class<T> type) {
        if (type.isInstance(event)) {
            return type.cast(event);
        }
        return null;
    }
}
