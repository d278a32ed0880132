// Stand-in for the player SDK's adaptive-bitrate configuration: its builder gives the settings as a Bundle for the open() Bundle.
package com.branovex.android.player;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public final class AbrConfiguration {

    private AbrConfiguration() {
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder minDurationForQualityIncrease(long duration, TimeUnit unit) {
            values.putLong("minDurationForQualityIncreaseMs", unit.toMillis(duration));
            return this;
        }

        public Builder maxDurationForQualityDecrease(long duration, TimeUnit unit) {
            values.putLong("maxDurationForQualityDecreaseMs", unit.toMillis(duration));
            return this;
        }

        public Builder bandwidthFraction(float fraction) {
            values.putFloat("bandwidthFraction", fraction);
            return this;
        }

        public Bundle get() {
            return values;
        }
    }
}
