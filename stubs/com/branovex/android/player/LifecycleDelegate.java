// Stand-in for the player SDK's lifecycle delegate: releasing keeps the stream and its position, resuming opens it again there.
package com.branovex.android.player;

import android.app.Activity;

public class LifecycleDelegate {

    private final PlayerController playerController;

    LifecycleDelegate(PlayerController playerController) {
        this.playerController = playerController;
    }

    public void start(Activity activity) {
        // The stand-in needs no activity and no surface; resume() reopens a released stream.
    }

    public void resume() {
        playerController.reopen();
    }

    /** Closes the stream and drops the controller's listeners, as a destroyed player would. */
    public void releasePlayer(boolean forget) {
        playerController.suspend();
        if (forget) {
            playerController.suspended = null;
        }
    }
}
