// Stand-in for the player SDK's PlayerView: holds the controller and lifecycle delegate; renders nothing.
package com.branovex.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {

    private final PlayerController playerController = new PlayerController();
    private final LifecycleDelegate lifecycleDelegate = new LifecycleDelegate(playerController);

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    public LifecycleDelegate getLifecycleDelegate() {
        return lifecycleDelegate;
    }

    public void setScalingMode(int scalingMode) {
        // No video frames are drawn, so there is nothing to scale.
    }
}
