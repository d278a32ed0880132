// Stand-in for the Mobifone ad SDK's AdSize: the ad formats the app asks for.
package vn.mobifone.sdk.adnetwork.ads;

public class AdSize {

    public static final Companion Companion = new Companion();

    private static final AdSize VIDEO = new AdSize();

    private AdSize() {
    }

    public static final class Companion {

        private Companion() {
        }

        public AdSize getVIDEO() {
            return VIDEO;
        }
    }
}
