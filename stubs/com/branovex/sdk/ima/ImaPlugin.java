// Stand-in for the player SDK's IMA advert plugin (no adverts are played).
package com.branovex.sdk.ima;

public class ImaPlugin {

    public void setEnabled(boolean enabled) {
        // The stand-in plays no adverts, enabled or not.
    }
}
