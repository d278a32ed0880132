// Stand-in for the Mobifone ad SDK's interstitial ad: loads nothing and reports that no ad is available.
package vn.mobifone.sdk.adnetwork.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdManagerInterstitialAdLoadCallback loadCallback;

    public InterstitialAd(Context context) {
    }

    public void setInventoryId(int inventoryId) {
        // No inventory is asked: the stand-in has no ad server.
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadCallback != null) {
                loadCallback.onAdFailedToLoad(VideoAdLoader.NO_FILL, "No ad available");
            }
        });
    }

    public void setAdLoadCallback(AdManagerInterstitialAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        // Never called back: no ad is ever loaded, so none is shown.
    }

    public void show(Activity activity) {
        // Nothing loaded, nothing to show.
    }

    public interface AdManagerInterstitialAdLoadCallback {

        void onAdLoaded();

        void onAdFailedToLoad(int errorCode, String errorMessage);

        boolean shouldOverrideOnAdClicked(BaseAdView baseAdView, Uri uri);
    }

    public interface FullScreenContentCallback {

        void onAdClicked();

        void onAdDismissedFullScreenContent();

        void onAdFailedToShowFullScreenContent(String errorMessage);

        void onAdImpression();

        void onAdShowedFullScreenContent();
    }
}
