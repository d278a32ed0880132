// Stand-in for the player SDK's in-memory DRM key store (the stand-in loads no keys).
package com.branovex.android.drm;

public class MemoryKeyStore {
}
