package com.google.android.exoplayer2.source.iptv.rtpinjection;

/**
 * Switches the RTP source's debug logging; off in a release build.
 */
public final class DebugConfig {
    public static final boolean DEBUG = false;

    private DebugConfig() {
    }
}
