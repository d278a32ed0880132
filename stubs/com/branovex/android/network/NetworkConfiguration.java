// Stand-in for the player SDK's network configuration: its builder gives the timeouts and retries as a Bundle; PlayerController reads the manifest timeouts from it.
package com.branovex.android.network;

import android.os.Bundle;

public final class NetworkConfiguration {

    private NetworkConfiguration() {
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder connectionTimeoutMs(int timeoutMs) {
            values.putInt("connectionTimeoutMs", timeoutMs);
            return this;
        }

        public Builder readTimeoutMs(int timeoutMs) {
            values.putInt("readTimeoutMs", timeoutMs);
            return this;
        }

        public Builder manifestConnectionTimeoutMs(int timeoutMs) {
            values.putInt("manifestConnectionTimeoutMs", timeoutMs);
            return this;
        }

        public Builder manifestReadTimeoutMs(int timeoutMs) {
            values.putInt("manifestReadTimeoutMs", timeoutMs);
            return this;
        }

        public Builder segmentsConnectionTimeoutMs(int timeoutMs) {
            values.putInt("segmentsConnectionTimeoutMs", timeoutMs);
            return this;
        }

        public Builder segmentsReadTimeoutMs(int timeoutMs) {
            values.putInt("segmentsReadTimeoutMs", timeoutMs);
            return this;
        }

        public Builder retryConfiguration(Bundle retry) {
            values.putBundle("retry", retry);
            return this;
        }

        public Builder manifestRetryConfiguration(Bundle retry) {
            values.putBundle("manifestRetry", retry);
            return this;
        }

        public Builder segmentsRetryConfiguration(Bundle retry) {
            values.putBundle("segmentsRetry", retry);
            return this;
        }

        public Bundle get() {
            return values;
        }
    }
}
