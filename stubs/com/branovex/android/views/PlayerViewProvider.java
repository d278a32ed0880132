// Stand-in for the player SDK's PlayerViewProvider: what hosts a PlayerView implements.
package com.branovex.android.views;

import com.branovex.android.player.PlayerView;

public interface PlayerViewProvider {

    PlayerView getPlayerView();
}
