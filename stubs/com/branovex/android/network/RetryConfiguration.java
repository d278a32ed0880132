// Stand-in for the player SDK's retry configuration: its builder gives the settings as a Bundle.
package com.branovex.android.network;

import android.os.Bundle;

public final class RetryConfiguration {

    private RetryConfiguration() {
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder maxAttempts(int attempts) {
            values.putInt("maxAttempts", attempts);
            return this;
        }

        public Builder baseDelayMs(long delayMs) {
            values.putLong("baseDelayMs", delayMs);
            return this;
        }

        public Bundle get() {
            return values;
        }
    }
}
