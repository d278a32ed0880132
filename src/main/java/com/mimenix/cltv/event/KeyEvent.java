package com.mimenix.cltv.event;

/**
 * A key press passed between screens: either a hardware key (key code and the platform event) or a
 * key of the on-screen keyboard (its item).
 */
public class KeyEvent {
    public enum Type {
        SOFT_KEYBOARD_EVENT,
        VIRTUAL_KEYBOARD_EVENT
    }

    private Type type;
    private int keyCode;
    private android.view.KeyEvent event;
    private Object key;

    public KeyEvent(int keyCode, android.view.KeyEvent event) {
        this.type = Type.SOFT_KEYBOARD_EVENT;
        this.keyCode = keyCode;
        this.event = event;
    }

    public KeyEvent(Object key, Type type) {
        this.key = key;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public android.view.KeyEvent getEvent() {
        return event;
    }

    public Object getKey() {
        return key;
    }
}
