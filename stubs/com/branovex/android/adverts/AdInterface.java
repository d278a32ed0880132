// Stand-in for the player SDK's advert interface: the stand-in plays no adverts, so its listeners are never called.
package com.branovex.android.adverts;

import com.branovex.android.player.exceptions.BranovexPlayerException;

public class AdInterface {

    public void addAdListener(Listener listener) {
        // No advert is ever played, so there is nothing to report.
    }

    public interface Listener {

        void onAdWillStart(Ad ad);

        void onAdStarted(Ad ad);

        void onAdPlaybackPositionChanged(long positionMs);

        void onAdCompleted();

        void onAdError(Ad ad, BranovexPlayerException exception);

        void onAdSkipped();
    }
}
