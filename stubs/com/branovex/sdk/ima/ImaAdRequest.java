// Stand-in for the player SDK's IMA advert request: the ad tag URL as a Bundle for the open() Bundle.
package com.branovex.sdk.ima;

import android.os.Bundle;

public class ImaAdRequest {

    private final String tagUrl;

    public ImaAdRequest(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public Bundle toAdRequest() {
        Bundle request = new Bundle();
        request.putString("tagUrl", tagUrl);
        return request;
    }
}
