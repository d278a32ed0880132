// Stand-in for the player SDK's listener base: the state, position and error callbacks PlayerController reports.
package com.branovex.android.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

public abstract class AbstractPlayerListener {

    /** The controller moved into this state. */
    public void onStateChanged(PlayerController.State state) {
    }

    /** Playback position in microseconds, reported about once a second while playing. */
    public void onPlaybackPositionChanged(long positionUs) {
    }

    public void onError(BranovexPlayerException error) {
    }
}
