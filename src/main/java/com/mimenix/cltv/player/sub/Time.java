package com.mimenix.cltv.player.sub;

/**
 * A point in a subtitle track.
 */
public class Time {

    /**
     * Milliseconds from the start of the video.
     */
    public int mseconds;

    /**
     * Reads an SRT timestamp "hh:mm:ss,mmm"; a dot before the milliseconds is accepted too.
     *
     * @throws NumberFormatException when the text is not such a timestamp
     */
    public Time(String srtTime) {
        String[] parts = srtTime.trim().replace('.', ',').split("[:,]");
        if (parts.length != 4) throw new NumberFormatException("Bad SRT time: " + srtTime);
        int h = Integer.parseInt(parts[0].trim());
        int m = Integer.parseInt(parts[1]);
        int s = Integer.parseInt(parts[2]);
        int ms = Integer.parseInt(parts[3]);
        mseconds = ((h * 60 + m) * 60 + s) * 1000 + ms;
    }

    /**
     * The SRT form "hh:mm:ss,mmm".
     */
    public String toSrt() {
        return String.format(java.util.Locale.US, "%02d:%02d:%02d,%03d", mseconds / 3600000,
                mseconds / 60000 % 60, mseconds / 1000 % 60, mseconds % 1000);
    }
}
