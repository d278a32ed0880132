package com.mimenix.cltv.event;

/**
 * Posted by a section's side menu when it opens or closes; title is the chosen entry's name and
 * payLoad the entry itself.
 */
public class MenuEvent {
    public enum Type {
        FILM,
        SHOW,
        TV,
        KOL
    }

    private String title;
    private boolean isOpen;
    private Type type;
    private Object payLoad;

    public MenuEvent(String title, boolean isOpen, Type type) {
        this.title = title;
        this.isOpen = isOpen;
        this.type = type;
    }

    public MenuEvent(boolean isOpen, Type type, Object payLoad) {
        this.isOpen = isOpen;
        this.type = type;
        this.payLoad = payLoad;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public Type getType() {
        return type;
    }

    public Object getPayLoad() {
        return payLoad;
    }
}
