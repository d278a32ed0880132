// Stand-in for the Mobifone ad/analytics SDK entry point: tracked events are not sent anywhere.
package vn.mobifone.sdk;

import android.content.Context;

import vn.mobifone.sdk.internal.Properties;

public class MBF {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public void track(Context context, String event, Properties properties, Properties options) {
            // Analytics service stand-in: nothing is recorded or sent.
        }
    }
}
