// Stand-in for the player SDK's audio track model: an audio rendition listed by the stream's playlist.
package com.branovex.android.player.models;

public class AudioTrack {

    private final String name;
    private final String label;
    private final String language;

    public AudioTrack(String name, String label, String language) {
        this.name = name;
        this.label = label;
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }
}
