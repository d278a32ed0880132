package com.mimenix.cltv.event;

/**
 * Posted when an item gets focus; data is the focused item.
 */
public class FocusEvent<T> {
    public enum Type {
        PAYMENT_METHOD_FOCUS_CHANGE,
        SEASON_FOCUS_CHANGE,
        TV_ALL_CHANNEL_NEED_FOCUS,
        TV_CHANNEL_FOCUS_CHANGE,
        TV_TIME_FOCUS_CHANGE
    }

    private Type type;
    private T data;

    public FocusEvent(Type type, T data) {
        this.type = type;
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
