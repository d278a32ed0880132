// Stand-in for the player SDK's OMA DRM plugin (nothing is decrypted).
package com.branovex.sdk.oma;

public class OmaPlugin {

    public OmaPlugin(boolean enabled) {
    }
}
