/*
 * Pairs a sound setting from the nested enum with a Sub setting; both start null until set.
 */
package com.mimenix.cltv.model;

public class SoundSubConFigObject {
    /**
     * Inside this class, Type means this nested enum, not the model package Type.
     */
    public enum Type{
        SOUND_ORIGIN,
        SOUND_PRESENT
    }

    private Type soundConfig;
    private Sub subConfig;

    public Type getSoundConfig() {
        return soundConfig;
    }

    public void setSoundConfig(Type soundConfig) {
        this.soundConfig = soundConfig;
    }

    public Sub getSubConfig() {
        return subConfig;
    }

    public void setSubConfig(Sub subConfig) {
        this.subConfig = subConfig;
    }
}
