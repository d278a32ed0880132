// Stand-in for the Mobifone ad SDK's video-ad loader: loads nothing and reports that no ad is available, so playback goes on.
package vn.mobifone.sdk.adnetwork.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VideoAdLoader {

    static final int NO_FILL = 3;

    private VideoAdListener listener;

    private VideoAdLoader() {
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoAdFailedToLoad(NO_FILL, "No ad available");
            }
        });
    }

    public static class Builder {

        public Builder(Context context, int inventoryId, AdSize size) {
        }

        public VideoAdLoader build() {
            return new VideoAdLoader();
        }
    }
}
