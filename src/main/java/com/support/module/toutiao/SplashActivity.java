/*
 * Shows a full-screen splash screen that tries to load a splash ad and then starts the app's
 * startup activity. onCreate reads the splash slot id and startup class name from manifest
 * meta-data, shows a placeholder image from the assets, arms a 4000 ms fallback message on the
 * weak handler, and posts the ad request 30 ms later. The ad callbacks, the fallback message and a
 * return to the activity after onStop all lead to goToMainActivity. mHasLoaded stops the fallback
 * from jumping once the ad request has answered, and isFinishing keeps later callers from jumping
 * a second time.
 */
package com.support.module.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.common.SdkCache;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ivy.sdk.lightgame.R;
import com.support.module.toutiao.utils.WeakHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class SplashActivity extends Activity implements WeakHandler.IHandler{
    private static final String TAG = "SplashActivity";

    /**
     * Serves as the delay of the MSG_GO_MAIN fallback and as the timeout passed to loadSplashAd,
     * so both expire at about the same time.
     */
    private static final int AD_TIME_OUT = 4000;
    private static final int MSG_GO_MAIN = 1;
    public static final String APP_SPLASHID_PROPERTY = "com.ivy.tt.splash";
    public static final String APP_STARTUP_PROPERTY = "com.ivy.startup";

    /**
     * Filled by loadDefaultsFromMetadata; it stays null if the meta-data key is absent or is not a
     * String.
     */
    private String splashId;
    /**
     * Fully qualified class name of the activity started after the splash; goToMainActivity
     * rethrows if it cannot be resolved.
     */
    private String mainClass;
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    /**
     * Once set by onStop, the next onResume jumps straight to the main activity, for example when
     * the user comes back after leaving while the ad was showing.
     */
    private boolean mForceGoMain;
    /**
     * Set first by each ad load callback so that handleMsg skips its fallback jump.
     */
    private boolean mHasLoaded;

    /**
     * Delivers its messages to handleMsg, because this activity is passed as the IHandler.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    /**
     * Only fields that are still null are read, so values already set are kept; a missing package
     * entry or missing meta-data leaves both fields untouched.
     */
    private void loadDefaultsFromMetadata(Context context) {
        if (context == null) {
            return;
        }

        final ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        if (ai == null || ai.metaData == null) {
            return;
        }

        if (splashId == null){
            Object value = ai.metaData.get(APP_SPLASHID_PROPERTY);
            if (value instanceof String) {
                String idstring = (String) value;
                // A case-insensitive "tt" prefix is cut off: "tt887" and "TT887" both give "887",
                // while "887" stays as it is.
                if (idstring.toLowerCase(Locale.ROOT).startsWith("tt")){
                    splashId = idstring.substring(2);
                }else{
                    splashId = idstring;
                }
            } else if (value instanceof Number) {
                throw new RuntimeException("Splash Ids cannot be directly placed in the manifest, " +
                        "They must be prefixed by 'op' or be placed in the string resource file.");
            }
        }

        if (mainClass == null){
            Object value = ai.metaData.get(APP_STARTUP_PROPERTY);
            if (value instanceof String) {
                mainClass = (String) value;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadSplashAd, which reads splashId.
        loadDefaultsFromMetadata(this);
        // Window features have to be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tt_activity_splash);
        mSplashContainer = findViewById(R.id.tt_splash_container);
        //init the TTAdNative
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        //Define a timeout policy: go to the main page if no ad has loaded in time
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);

        // placeholder splash image from the assets
        InputStream in = SdkCache.cache().openAsset("splash.png");
        // splash.png is tried first; splash.jpg is opened only when no png could be opened.
        if (in==null){
            in = SdkCache.cache().openAsset("splash.jpg");
        }
        // With neither asset present, the placeholder keeps whatever the layout gives it.
        if (in!=null){
            ImageView placeholder = findViewById(R.id.tt_splash_placeholder);
            try {
                placeholder.setImageDrawable(Drawable.createFromStream(in, null));
                // Only close() can throw IOException here; it is logged and the splash carries on.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // do the load on next loop
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 30 ms after onCreate has returned, so the layout and placeholder are in
                // place before the request starts.
                loadSplashAd();
            }
        }, 30);

    }

    @Override
    protected void onResume() {
        //Check if we have jumped to the main interface
        if (mForceGoMain) {
            // The pending fallback message is dropped before jumping, so it cannot fire after this
            // activity has finished.
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }
    private void loadSplashAd() {
        // Maps the platform orientation to the SDK value: portrait gives 1, while landscape or
        // undefined give 2.
        int orientation = getResources().getConfiguration().orientation;
        //create the AdSlot, set the slot parameters, call the load interface
        // 1 = vertical, 2 = horizontal
        int ttOrientation = (orientation == Configuration.ORIENTATION_PORTRAIT)
                ?1
                :2;

        // The accepted image size is always 1080x1920, whatever the orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashId)
                //Splash ad ID
                .setSupportDeepLink(true)
                .setOrientation(ttOrientation)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // onError, onTimeout and onSplashAdLoad each set mHasLoaded first, so the fallback message
        // no longer jumps once any of them has run.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                mHasLoaded = true;
                Log.d(TAG, message);
                goToMainActivity();
            }

            //Timeout callback, the advertisement decision is not returned within the set timeout
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                Log.d(TAG, "开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                mHasLoaded = true;
                // Cancelling the fallback lets the ad stay on screen longer than AD_TIME_OUT; from
                // here on, only the ad's skip or countdown end leads to the main activity.
                mHandler.removeCallbacksAndMessages(null);
                // With the fallback cancelled, a null ad goes on to the main activity itself.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //get splashView

                View view = ad.getSplashView();
                // Empties the container before the ad view is added, so at most one splash view is
                // attached.
                mSplashContainer.removeAllViews();
                //put the view into the container
                mSplashContainer.addView(view);
                //Setting up the ad interaction listener
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        // Skipping the ad leaves at once rather than waiting for its countdown.
                        goToMainActivity();
                    }
                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "开屏广告倒计时结束");
                        // Called when the ad's own countdown ends without a skip.
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    //Jump to the main interface,
    private void goToMainActivity(){
        // The fallback and a later ad callback can both get here; only the first one jumps.
        if (isFinishing()) {
            return;
        }
        try {
            // Class.forName throws on a null or unknown mainClass. The catch below rethrows it,
            // so the app does not hang on the splash.
            Intent intent = new Intent(this, Class.forName(mainClass));
            startActivity(intent);
            // The container is cleared after startActivity, so the ad view is detached before this
            // activity finishes.
            mSplashContainer.removeAllViews();
            finish();
        } catch (Exception e) {
            // Any failure is wrapped, including one from startActivity, and the message names the
            // meta-data key and the class that was tried.
            throw new RuntimeException("Cannot start the " + APP_STARTUP_PROPERTY + " activity: " + mainClass, e);
        }

    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what){
            case MSG_GO_MAIN:
                // Jumps only if no ad callback has answered yet; once one has, that callback or
                // the ad's listener decides when to leave.
                if (!mHasLoaded){
                    Log.d(TAG, "广告已超时，跳到主页面");
                    goToMainActivity();
                }
                break;
        }
    }
}
