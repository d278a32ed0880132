/*
 * Pairs a list of player audio tracks with the index of the selected one. The constructor sets
 * both, and the setters can replace either later. Nothing checks that selectedPosition falls
 * inside the list or that the list is non-null.
 */
package com.mimenix.cltv.model;

import com.branovex.android.player.models.AudioTrack;

import java.io.Serializable;
import java.util.List;

public class ListAudioTrack implements Serializable {
    private List<AudioTrack> mediaTrackList;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int selectedPosition;

    public ListAudioTrack(List<AudioTrack> mediaTrackList, int selectedPosition) {
        this.mediaTrackList = mediaTrackList;
        this.selectedPosition = selectedPosition;
    }

    public List<AudioTrack> getMediaTrackList() {
        return mediaTrackList;
    }

    public void setMediaTrackList(List<AudioTrack> mediaTrackList) {
        this.mediaTrackList = mediaTrackList;
    }
}
