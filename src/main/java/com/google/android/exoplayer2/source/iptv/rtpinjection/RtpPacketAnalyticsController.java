package com.google.android.exoplayer2.source.iptv.rtpinjection;

import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counts the RTP datagrams rejected on one stream, by reason, and logs each one with its count.
 */
public class RtpPacketAnalyticsController {

    private static final String TAG = "RtpPacketAnalytics";

    private final Map<RtpPacketProcessFailureType, Integer> failures = new EnumMap<>(RtpPacketProcessFailureType.class);

    public synchronized void dispatchRtpPacketProcessFailure(RtpPacketProcessFailureType type) {
        Integer count = failures.get(type);
        count = count == null ? 1 : count + 1;
        failures.put(type, count);
        Log.w(TAG, "RTP packet rejected: " + type + " (" + count + " so far)");
    }
}
