package com.mimenix.cltv.event;

/**
 * Posted by a detail screen's menu when one of its entries is chosen.
 */
public class DetailMenuEvent {
    public enum Type {
        CLEAR_CONTENT,
        SOUND_SUB_SELECTED,
        SUGGEST_SELECTED,
        SEASON_SELECTED,
        PROGRAM_SUGGEST_SELECTED,
        PROGRAM_SEASON_SELECTED
    }

    private Type type;
    private Object data;

    public DetailMenuEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Type getType() {
        return type;
    }
}
