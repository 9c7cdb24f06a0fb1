// Stand-in for the LightGame SDK's loaded rewarded video ad: showing it plays at once and grants
// the request's reward.
package com.ss.union.sdk.ad.type;

import android.app.Activity;

import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;

public class LGRewardVideoAd {
    private final LGRewardVideoAdDTO request;
    private InteractionCallback callback;

    public LGRewardVideoAd(LGRewardVideoAdDTO request) {
        this.request = request;
    }

    public interface InteractionCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardVideoAd(Activity activity) {
        callback.onAdShow();
        callback.onVideoComplete();
        // This stub always reports the reward as verified, whereas the real SDK can report false
        // when verification fails.
        callback.onRewardVerify(true, request.rewardAmount, request.rewardName);
        callback.onAdClose();
    }
}
