/*
 * Singleton bridge that implements SdkFacade on top of a game SDK and an ad SDK. sdkInitialized
 * reads ids from manifest meta-data and passes them to LGSDK.init. onCreate builds one fullscreen
 * video and one reward video object per configured placement, stores them in static maps keyed by
 * placement id, and creates the ScreenRecord. The show calls look objects up in those maps, the
 * recording calls delegate to screenRecord, and the track overloads wrap their arguments in a
 * JSONObject for LGLogManager.onEventV3. Methods that use screenRecord need onCreate to have run
 * first, because until then the field is null.
 */
package com.support.module.toutiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.android.client.SdkFacade;
import com.android.client.TaskFeedback;
import com.android.client.UserCenterListener;
import com.android.common.SdkEnv;
import com.android.common.SdkLog;
import com.sdk.SdkConfig;
import com.ss.union.game.sdk.LGLogManager;
import com.ss.union.game.sdk.LGSDK;
import com.ss.union.gamecommon.LGConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTFacade implements SdkFacade {
    private static final String TAG = TTFacade.class.getName();
    public static final String APP_ID_PROPERTY = "com.ivy.tt.appId";
    public static final String APP_AID_PROPERTY = "com.ivy.tt.aid";
    public static final String APP_CHANNEL_PROPERTY = "com.ivy.tt.channel";
    private static final String UNCHECK_PAYREQUESTID_FILE = "pay_request_ids";
    private final JSONObject _me = new JSONObject();

    private boolean _enabled = false;
    private JSONObject _data = null;
    private Context context = null;
    private boolean isPaying = false;
    /**
     * Reported by isLogin and reset by logout.
     */
    private boolean _isLogin = false;
    private ScreenRecord screenRecord = null;
    /**
     * Created eagerly when the class loads and returned by Instance().
     */
    private static final TTFacade _instance = new TTFacade();
    private String appId;
    private String aid;
    private AndroidSdk.Builder builder;
    private String appChannel;
    private String appTeaName;


    /**
     * Static maps keyed by placement id; putting an id again replaces the object built earlier for
     * it.
     */
    private static Map<String, FullscreenVideoInterstitial> fullScreenVideoAdMap = new HashMap<>();
    private static Map<String, RewardVideo> rewardVideoAdMap = new HashMap<>();

    /**
     * Reads meta-data the same way as the splash activity: only fields that are still null are
     * filled, and a missing package entry or missing meta-data returns without changes.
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

        // The app id must be a String; a numeric value throws instead of being converted.
        if (appId == null){
            Object value = ai.metaData.get(APP_ID_PROPERTY);
            if (value instanceof String) {
                appId = (String) value;
            } else if (value instanceof Number) {
                throw new RuntimeException("App Ids cannot be directly placed in the manifest, " +
                        "They must be prefixed by 'op' or be placed in the string resource file.");
            }
        }

        if (aid == null){
            Object value = ai.metaData.get(APP_AID_PROPERTY);
            if (value instanceof String) {
                String idstring = (String) value;
                // A case-insensitive "tt" prefix is cut off, so "tt1234" gives "1234" and "1234"
                // is kept as it is.
                if (idstring.toLowerCase(Locale.ROOT).startsWith("tt")){
                    aid = idstring.substring(2);
                }else{
                    aid = idstring;
                }
            } else if (value instanceof Number) {
                throw new RuntimeException("AID Ids cannot be directly placed in the manifest, " +
                        "They must be prefixed by 'op' or be placed in the string resource file.");
            }
        }

        // Any non-null value is accepted and converted with String.valueOf, so a numeric channel 5
        // becomes "5".
        if (appChannel == null){
            Object val = ai.metaData.get(APP_CHANNEL_PROPERTY);
            if (val != null){
                appChannel = String.valueOf(val);
            }
        }

        if (appTeaName == null){
            Object val = ai.metaData.get("com.ivy.tt.appName");
            if (val != null){
                appTeaName = String.valueOf(val);
            }
        }

    }

    @Override
    public void sdkInitialized(Context context) {
        // Must come before LGSDK.init so the config carries the ids; any that are still null are
        // passed to the builder as null.
        loadDefaultsFromMetadata(context);
        LGSDK.init(context, new LGConfig.Builder()
                .appID(appId)
                .aid(aid)
                .mChannel(appChannel)
                .appName(appTeaName)
                .build());

        // request permissions
        LGSDK.requestPermissionIfNecessary(context);
    }

    /**
     * Private constructor for Singleton
     */
    private TTFacade() {
    }


    @Override
    public void onCreate(Activity context, JSONObject config, AndroidSdk.Builder builder) {
        this.builder = builder;
        // load all placements now
        for (SdkConfig.AdEntity ad : SdkConfig.config().fulls.values()){
            for (SdkConfig.AdEntity.PlacementEntity loc: ad.ads){
                loadAndBuildFullVideo(loc.placeId);
            }
        }

        for (SdkConfig.AdEntity ad : SdkConfig.config().videos.values()){
            for (SdkConfig.AdEntity.PlacementEntity loc: ad.ads){
                loadAndBuildRewardVideo(loc.placeId);
            }
        }


        // The recorder is given the activity and the name of its class.
        screenRecord = new ScreenRecord(context, context.getClass().getName());
    }

    @Override
    public void login(UserCenterListener callback) {
        SdkLog.log("game login: begin");
    }

    public void onPause(Activity context) {
    }

    public void onResume(Activity context) {
    }

    public void onStart(Activity context) {
    }

    public void onStop(Activity context) {
    }

    public void onRestart(Activity context) {
    }

    public void onNewIntent(Intent intent) {

    }

    public void pauseGame() {
    }

    public void savePlayerInfo(String userId, String username, String gender,
                               String avatarUrl) {

    }

    @Override
    public boolean isRecording() {
        // Dereferences screenRecord directly, so it throws if onCreate has not yet created it.
        return screenRecord.isRecording();
    }

    @Override
    public void startRecording(final TaskFeedback feedback) {
        // Posted through SdkEnv.post, so this call returns at once and the result comes back
        // through feedback.
        SdkEnv.post(new Runnable() {
            public void run() {
                screenRecord.startRecording(feedback);
            }
        });
    }

    @Override
    public boolean isRecordingSupported() {
        return screenRecord.isRecordingSupported();
    }


    @Override
    public void pauseRecording() {
        screenRecord.pauseRecording();
    }

    @Override
    public void continueRecording() {
        screenRecord.continueRecording();
    }

    @Override
    public void stopRecording(final TaskFeedback feedback) {
        SdkEnv.post(new Runnable() {
            public void run() {
                screenRecord.stopRecording(feedback);
            }
        });
    }

    @Override
    public void shareRecentRecordVideo(final TaskFeedback callback) {
        SdkEnv.post(new Runnable() {
            @Override
            public void run() {
                screenRecord.shareRecentRecordVideo(callback);
            }
        });
    }

    @Override
    public JSONObject getConfig() {
        return LGLogManager.getAbConfig();
    }


    // 1 = vertical, 2 = horizontal
    private int getTTAdOrientation(){
        // Same mapping as the splash activity: portrait gives 1, any other orientation gives 2. It
        // needs SdkEnv to hold a current activity.
        return SdkEnv.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? 1
                : 2;
    }
    // load all cached ad
    private void loadAndBuildRewardVideo(final String codeID) {
        // The orientation is read once, when the object is built; a later rotation does not change
        // it.
        rewardVideoAdMap.put(codeID, new RewardVideo(SdkEnv.getActivity(), codeID, getTTAdOrientation()));
    }
    private void loadAndBuildFullVideo(final String codeID) {
        fullScreenVideoAdMap.put(codeID, new FullscreenVideoInterstitial(SdkEnv.getActivity(), codeID, getTTAdOrientation()));
    }


    @Override
    public void logout() {
        _isLogin = false;
    }

    @Override
    public boolean isLogin() {
        return _isLogin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public JSONObject me() {
        return _me;
    }

    private void initPayment() {

    }


    private void addRequestIdToCache(int requestId, String orderId) {
        SharedPreferences preferences = SdkEnv.context().getSharedPreferences(
                UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
        // The key joins the two ids with a colon, for example request 12 and order "A9" give
        // "12:A9", stored with the value false; commit() writes it synchronously.
        preferences.edit().putBoolean(requestId + ":" + orderId, false).commit();
        preferences.edit().commit();
    }

    private void removeCacheRequestId(int requestId, String orderId) {
        SharedPreferences preferences = SdkEnv.context().getSharedPreferences(
                UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
        // Removes the key built the same way as in addRequestIdToCache, so both ids must match the
        // stored entry.
        preferences.edit().remove(requestId + ":" + orderId).commit();
        preferences.edit().commit();
    }

    private void query(int requestId, String orderId) {
    }

    @Override
    public void query(int timeout) {
    }

    public boolean hasPhotoWritePermission() {
        return true;
    }

    public void requestPhotoWritePermission() {

    }

    public void openSettingPage() {
    }

    public void onDestroy(Activity context) {

    }

    public void onDestroy() {

    }

    public void onQuit() {
        SdkEnv.post(new Runnable() {
            public void run() {
                // The dialog is built inside the posted task, using whatever activity SdkEnv holds
                // when that task runs.
                AlertDialog.Builder builder = new AlertDialog.Builder(SdkEnv.getActivity());
                builder.setTitle("退出").setMessage("确认退出游戏吗?")
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button ends the whole process; the negative button
                                // only dismisses the dialog.
                                System.exit(0);
                            }
                        }).setNegativeButton("再玩会", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        });
    }

    public void destroy() {
        // Kills the current process outright, so no lifecycle callbacks run after it.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    public int pay(int messageId) {
        // Always returns -1 and starts no payment.
        return -1;
    }

    public boolean hasEnabled() {
        return this._enabled;
    }

    @Override
    public void track(String category, String event, String label, int value) {
        try {
            // The event name is passed on as the event, and the other values are sent under the
            // keys "label", "value" and "category".
            JSONObject data = new JSONObject();
            data.put("label", label);
            data.put("value", value);
            data.put("category", category);
            LGLogManager.onEventV3(event, data);
            Log.d(TAG, "Event tracked: " + event + ", " + data.toString());
        } catch (JSONException e) {
            // A JSONException only gets logged, so the event is dropped and the caller is not
            // told.
            SdkLog.log(e.getMessage());
        }
    }

    @Override
    public void track(String category, String event) {
        try {
            JSONObject data = new JSONObject();
            data.put("category", category);
            LGLogManager.onEventV3(event, data);
            Log.d(TAG, "Event tracked: " + event + ", " + data.toString());
        } catch (JSONException e) {
            SdkLog.log(e.getMessage());
        }
    }

    @Override
    public void track(String event, Map<String, Object> attributes) {
        try {
            JSONObject data = new JSONObject();
            for (Map.Entry<String, Object> e : attributes.entrySet()) {
                // Values are put unchanged; a NaN or infinite number makes put throw, and then the
                // whole event is dropped.
                data.put(e.getKey(), e.getValue());
            }
            LGLogManager.onEventV3(event, data);
            Log.d(TAG, "Event tracked: " + event + ", " + data.toString());
        } catch (JSONException e) {
            SdkLog.log(e.getMessage());
        }
    }

    @Override
    public void track(String eventLabel) {
        try {
            JSONObject data = new JSONObject();
            // The event name is always "screen", and the label goes under the key "screen".
            data.put("screen", eventLabel);
            LGLogManager.onEventV3("screen", data);
            Log.d(TAG, "Event tracked: " + eventLabel + ", " + data.toString());
        } catch (JSONException e) {
            SdkLog.log(e.getMessage());
        }
    }

    @Override
    public void closeBanner() {
        Activity activity = SdkEnv.getActivity();
        View decorView = activity.getWindow().getDecorView();
        // Looks for a view tagged "ad_banner" in the current activity's decor view.
        ViewGroup bannerView = decorView.findViewWithTag("ad_banner");
        if (bannerView!=null){
            // INVISIBLE hides the banner but keeps its layout space and leaves it attached.
            bannerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Get the Singleton instance.
     *
     * @return TTFacade
     */
    public static TTFacade Instance() {
        return _instance;
    }

    @Override
    public void loadFullAd(String codeId, AdListener listener) {

        // Only placements already registered in onCreate are rebuilt; an unknown id is ignored and
        // the listener is never called.
        if (fullScreenVideoAdMap.containsKey(codeId)){
            loadAndBuildFullVideo(codeId);
        }
    }

    @Override
    public void showBanner(String codeId, int aw) {

    }

    public void closeNativeBanner(String codeId) {

    }

    @Override
    public void showFullAd(String codeId, final AdListener listener) {
        FullscreenVideoInterstitial video = fullScreenVideoAdMap.get(codeId);

        if (video != null){
            // The listener is replaced on each show, and the same object is reused for later shows
            // of this placement.
            video.setListener(listener);
            video.show(SdkEnv.getActivity());
        }else if (listener!=null){
            listener.onAdShowFails();
        }
    }

    public void showRewardAd(String codeId, final AdListener listener){
        RewardVideo video = rewardVideoAdMap.get(codeId);

        if (video != null){
            // Works like showFullAd, but reads from the reward video map.
            video.setListener(listener);
            video.show(SdkEnv.getActivity());
        }else if (listener!=null){
            listener.onAdShowFails();
        }
    }

    public void showNativeBanner(String placeId, int x, int y) {

    }


}
