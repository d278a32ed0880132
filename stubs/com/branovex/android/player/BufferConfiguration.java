// Stand-in for the player SDK's buffer configuration: its builder gives the settings as a Bundle for the open() Bundle.
package com.branovex.android.player;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public final class BufferConfiguration {

    private BufferConfiguration() {
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder minPlaybackStart(long duration, TimeUnit unit) {
            values.putLong("minPlaybackStartMs", unit.toMillis(duration));
            return this;
        }

        public Builder minRebufferStart(long duration, TimeUnit unit) {
            values.putLong("minRebufferStartMs", unit.toMillis(duration));
            return this;
        }

        public Bundle get() {
            return values;
        }
    }
}
