// Stand-in for the Mobifone SDK's event properties: the key/value pairs of a tracked event.
package vn.mobifone.sdk.internal;

import java.util.HashMap;

public class Properties extends HashMap<String, Object> {
}
