package com.mimenix.cltv.event;

/**
 * Asks the screen to change its background to the cover of the item in data.
 */
public class ChangeBackGroundEvent {
    public enum Type {
        UPDATE_MENU_COVER,
        UPDATE_FILM_COVER,
        UPDATE_PROGRAM_COVER
    }

    private Type type;
    private Object data;

    public ChangeBackGroundEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
