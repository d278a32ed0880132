// Stand-in for the player SDK's advert model (the stand-in plays no adverts, so none is made).
package com.branovex.android.adverts;

public class Ad {

    public long durationMs;
}
