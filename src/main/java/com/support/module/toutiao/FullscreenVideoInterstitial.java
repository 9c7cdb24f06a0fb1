/*
 * Wraps one LGSDK full-screen video ad slot behind the client AdListener callbacks. The
 * constructor builds a request DTO once and starts a load. The SDK reports the result to onError
 * or onFullScreenVideoAdLoad on this object, and a successful load stores the ad. show plays the
 * stored ad only when one is present, and its close callback starts the next load with the same
 * DTO, so the slot cycles through load, show, close and reload. The listener may be set after
 * construction; events that arrive while it is null are only logged.
 */
package com.support.module.toutiao;

import android.app.Activity;
import android.util.Log;

import com.android.client.AdListener;
import com.ss.union.game.sdk.LGSDK;
import com.ss.union.sdk.ad.LGAdManager;
import com.ss.union.sdk.ad.callback.LGAppDownloadCallback;
import com.ss.union.sdk.ad.dto.LGBaseConfigAdDTO;
import com.ss.union.sdk.ad.dto.LGFullScreenVideoAdDTO;
import com.ss.union.sdk.ad.type.LGFullScreenVideoAd;

/**
 * Passed as the load listener on every request, so the SDK reports each load outcome back to this
 * instance.
 */
public class FullscreenVideoInterstitial implements  LGAdManager.FullScreenVideoAdListener {
    private static final String TAG = "FullscreenVideo";

    /**
     * Built once in the constructor and reused for every reload, so codeID, orientation and image
     * size stay fixed for the life of the object.
     */
    private LGFullScreenVideoAdDTO fullScreenVideoDTO = null;
    /**
     * Null means no ad is ready to show: it is cleared at the start of each load and set only when
     * a load succeeds.
     */
    private LGFullScreenVideoAd lgFullScreenVideoAd = null;
    private LGAdManager lgADManager = null;
    private AdListener listener = null;

    /**
     * The load starts before the caller can call setListener, so an early load result can find a
     * null listener and show up only in the log.
     */
    public FullscreenVideoInterstitial(Activity activity, String codeID, int videoPlayOrientation){
        lgADManager = LGSDK.getAdManager();
        LGSDK.requestPermissionIfNecessary(activity);
        fullScreenVideoDTO = new LGFullScreenVideoAdDTO();
        fullScreenVideoDTO.context = activity;
        fullScreenVideoDTO.codeID = codeID;
        // The requested image size is portrait, 1080 wide by 1920 high, whatever
        // videoPlayOrientation is.
        fullScreenVideoDTO.expectedImageSize = new LGBaseConfigAdDTO.ExpectedImageSize(1080, 1920);
        fullScreenVideoDTO.videoPlayOrientation = videoPlayOrientation;
        load();
    }

    private void load(){
        // Clearing this first makes show report onAdShowFails until the new load succeeds, so the
        // ad that was just closed is not played again.
        lgFullScreenVideoAd = null;
        lgADManager.loadFullScreenVideoAd(fullScreenVideoDTO, this);
    }
    public void setListener(AdListener listener){
        this.listener = listener;
    }
    @Override
    public void onError(int errorCode, String message) {
        Log.d(TAG, "Ad load failed, code: "+errorCode+", message: " + message);
        // The stored ad is left as it is, so after a failed reload show keeps failing until
        // another load is started.
        if(listener != null)listener.onAdLoadFails();
    }

    @Override
    public void onFullScreenVideoAdLoad(LGFullScreenVideoAd lgFullScreenVideoAd) {
        Log.d(TAG, "Ad load success");
        this.lgFullScreenVideoAd = lgFullScreenVideoAd;
        if(listener != null)listener.onAdLoadSuccess();
    }

    /**
     * The callbacks are attached just before playback on each call; without a loaded ad the
     * listener gets onAdShowFails and nothing is shown.
     */
    public void show(final Activity activity){
        if(lgFullScreenVideoAd != null){
            lgFullScreenVideoAd.setInteractionCallback(new LGFullScreenVideoAd.InteractionCallback(){

                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                    if(listener != null)listener.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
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
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG, "onSkippedVideo");
                }
            });
            lgFullScreenVideoAd.setDownloadCallback(new LGAppDownloadCallback() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
            lgFullScreenVideoAd.showFullScreenVideoAd(activity);
        }else{
            if(listener != null)listener.onAdShowFails();
        }
    }
}
