package com.google.android.exoplayer2.analytics;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * Told about the problems met while receiving an IPTV (RTP over UDP) stream.
 */
public interface IptvAnalyticsListener {

    /**
     * A datagram of the stream at uri was not a usable RTP packet, for the reason given.
     */
    void onCorruptedRtpPacket(String reason, Uri uri);

    /**
     * Hands the events to a listener, on the handler's thread when a handler is given.
     */
    final class EventDispatcher {
        @Nullable private final Handler handler;
        @Nullable private final IptvAnalyticsListener listener;

        public EventDispatcher(@Nullable Handler handler, @Nullable IptvAnalyticsListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public void onCorruptedRtpPacket(final String reason, final Uri uri) {
            if (listener == null) return;
            if (handler != null) {
                handler.post(() -> listener.onCorruptedRtpPacket(reason, uri));
            } else {
                listener.onCorruptedRtpPacket(reason, uri);
            }
        }
    }
}
