// Stand-in for the Mobifone ad SDK's video-ad listener (callbacks the app implements).
package vn.mobifone.sdk.adnetwork.ads;

public interface VideoAdListener {

    void onVideoAdLoaded(int code, String url);

    void onVideoAdFailedToLoad(int code, String message);

    void onVideoEvent(String event);
}
