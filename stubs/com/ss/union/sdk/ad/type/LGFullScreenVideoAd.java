// Stand-in for the LightGame SDK's loaded full-screen video ad: showing it plays at once.
package com.ss.union.sdk.ad.type;

import android.app.Activity;

import com.ss.union.sdk.ad.callback.LGAppDownloadCallback;

public class LGFullScreenVideoAd {
    private InteractionCallback callback;

    public interface InteractionCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    /** Nothing is downloaded from this ad. */
    public void setDownloadCallback(LGAppDownloadCallback callback) {
    }

    public void showFullScreenVideoAd(Activity activity) {
        callback.onAdShow();
        callback.onVideoComplete();
        callback.onAdClose();
    }
}
