/*
 * Wraps a player video track quality as a list item and adds the selection flag and list position
 * that the item view reads.
 */
package com.mimenix.cltv.model;

import com.branovex.android.player.models.VideoTrackQuality;
import com.mimenix.cltv.viewmodel.QualityItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

public class QualityObject implements IViewBinder {
    /**
     * Starts unselected; the caller sets it and pos, since neither is derived from the track.
     */
    private boolean isSelected = false;
    private int pos;
    private VideoTrackQuality videoTrackQuality;

    public QualityObject(VideoTrackQuality videoTrackQuality) {
        this.videoTrackQuality = videoTrackQuality;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public VideoTrackQuality getVideoTrackQuality() {
        return videoTrackQuality;
    }

    public void setVideoTrackQuality(VideoTrackQuality videoTrackQuality) {
        this.videoTrackQuality = videoTrackQuality;
    }

    @Override
    public DataBinder getViewBinder() {
        // Builds a fresh QualityItemView on every call and passes it this object rather than
        // copies of its fields.
        return new QualityItemView(this);
    }
}
