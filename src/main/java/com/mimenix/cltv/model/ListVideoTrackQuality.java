/*
 * Bundles the video quality options offered by the player with the index of the chosen one. The
 * constructor stores both as given, and the setters replace either later. No code here checks that
 * selectedPosition is a valid index into mediaTrackList.
 */
package com.mimenix.cltv.model;

import com.branovex.android.player.models.VideoTrackQuality;

import java.io.Serializable;
import java.util.List;

public class ListVideoTrackQuality implements Serializable {
    private List<VideoTrackQuality> mediaTrackList;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int selectedPosition;

    public ListVideoTrackQuality(List<VideoTrackQuality> mediaTrackList, int selectedPosition) {
        this.mediaTrackList = mediaTrackList;
        this.selectedPosition = selectedPosition;
    }

    public List<VideoTrackQuality> getMediaTrackList() {
        return mediaTrackList;
    }

    public void setMediaTrackList(List<VideoTrackQuality> mediaTrackList) {
        this.mediaTrackList = mediaTrackList;
    }
}
