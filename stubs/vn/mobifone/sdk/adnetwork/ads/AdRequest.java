// Stand-in for the Mobifone ad SDK's AdRequest: a request that no ad ever answers.
package vn.mobifone.sdk.adnetwork.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
