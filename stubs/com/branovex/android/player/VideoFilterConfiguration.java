// Stand-in for the player SDK's video filter configuration: its builder gives the size limits as a Bundle for the open() Bundle.
package com.branovex.android.player;

import android.os.Bundle;

public final class VideoFilterConfiguration {

    private VideoFilterConfiguration() {
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder maxWidth(int width) {
            values.putInt("maxWidth", width);
            return this;
        }

        public Builder maxHeight(int height) {
            values.putInt("maxHeight", height);
            return this;
        }

        public Bundle get() {
            return values;
        }
    }
}
