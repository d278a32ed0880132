// Stand-in for the Mobifone ad SDK's ad view type (no ad is ever shown, so none is made).
package vn.mobifone.sdk.adnetwork.ads;

public abstract class BaseAdView {
}
