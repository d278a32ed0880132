// Stand-in for the player SDK's live configuration: its builder gives the settings as a Bundle for the open() Bundle.
package com.branovex.android.player;

import android.os.Bundle;

public final class LiveConfiguration {

    private LiveConfiguration() {
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder liveEdgeLatencyMs(long latencyMs) {
            values.putLong("liveEdgeLatencyMs", latencyMs);
            return this;
        }

        public Bundle get() {
            return values;
        }
    }
}
