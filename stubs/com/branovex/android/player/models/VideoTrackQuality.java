// Stand-in for the player SDK's video quality model: a video variant listed by the stream's playlist.
package com.branovex.android.player.models;

public class VideoTrackQuality {

    private final int width;
    private final int height;
    private final long bitrate;

    public VideoTrackQuality(int width, int height, long bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getBitrate() {
        return bitrate;
    }
}
