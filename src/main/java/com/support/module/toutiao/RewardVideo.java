/*
 * Wraps one LGSDK reward video slot behind the client AdListener callbacks, in the same load,
 * show, close and reload cycle. The constructor fills a request DTO with the code ID, a user ID
 * from the client config, a fixed reward of one COIN and the play orientation, then loads. Load
 * results arrive on this object, and a ready ad is kept in rewardVideoAd. show attaches playback
 * callbacks and plays the ad. A finished video is what reports the reward to the listener, and
 * closing starts the next load.
 */
package com.support.module.toutiao;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.ss.union.game.sdk.LGSDK;
import com.ss.union.sdk.ad.LGAdManager;
import com.ss.union.sdk.ad.dto.LGBaseConfigAdDTO;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;

public class RewardVideo implements LGAdManager.RewardVideoAdListener {
    private static final String TAG = "RewardVideo";

    /**
     * Kept only so onError can show a toast; show takes its own activity argument for playback.
     */
    private Activity activity;
    private LGRewardVideoAd rewardVideoAd;

    private LGAdManager lgADManager = null;
    private AdListener listener = null;
    private LGRewardVideoAdDTO rewardVideoADDTO = null;

    public RewardVideo(Activity activity, String codeID, int videoPlayOrientation){
        this.activity = activity;
        lgADManager = LGSDK.getAdManager();
        LGSDK.requestPermissionIfNecessary(activity);
        rewardVideoADDTO = new LGRewardVideoAdDTO();
        rewardVideoADDTO.context = activity;
        rewardVideoADDTO.codeID = codeID;//激励视频
        // config key 11: user id
        rewardVideoADDTO.userID = AndroidSdk.getConfig(11);
        rewardVideoADDTO.expectedImageSize = new LGBaseConfigAdDTO.ExpectedImageSize(1080, 1920);

        rewardVideoADDTO.rewardName = "COIN";
        // Each request asks for a reward of 1 COIN, but the listener is told neither the name nor
        // the amount.
        rewardVideoADDTO.rewardAmount = 1;
        rewardVideoADDTO.videoPlayOrientation = videoPlayOrientation;
        load();
    }

    private void load(){
        // Null marks that nothing can be shown, so show reports onAdShowFails until the next
        // onRewardVideoAdLoad.
        rewardVideoAd = null;
        lgADManager.loadRewardVideoAd(rewardVideoADDTO, this);
    }
    public void setListener(AdListener listener){
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        Log.d(TAG, "code:" + code + ",message:" + message);
        if(listener != null)listener.onAdLoadFails();
        // The SDK error message is shown to the user, while the listener only hears of a load
        // failure.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardVideoAdLoad(LGRewardVideoAd ad) {
        Log.d(TAG, "onRewardVideoAdLoad");
        rewardVideoAd = ad;
        if(listener != null)listener.onAdLoadSuccess();
    }

    public void show(final Activity activity){
        if(rewardVideoAd != null) {
            rewardVideoAd.setInteractionCallback(new LGRewardVideoAd.InteractionCallback() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                    if(listener != null)listener.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d(TAG, "onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "onAdClose");
                    if(listener != null)listener.onAdClosed();
                    // preload the next ad
                    load();
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "onVideoComplete");
                    // The reward is granted when the video completes, with false passed to
                    // onAdReward; onRewardVerify below only logs and grants nothing.
                    if(listener != null)listener.onAdReward(false);
                }

                @Override
                public void onVideoError() {
                    Log.d(TAG, "onVideoError");
                    // A playback error reaches the listener as a show failure; the stored ad stays
                    // set and no reload starts here.
                    if(listener != null)listener.onAdShowFails();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    Log.d(TAG, "onRewardVerify");
                }

                @Override
                public void onSkippedVideo() {

                }

            });

            rewardVideoAd.showRewardVideoAd(activity);
        }else{
            // This is the same outcome as a failed playback, so the caller cannot tell an ad that
            // never loaded from one that failed while playing.
            if(listener != null)listener.onAdShowFails();
        }
    }
}
