// Stand-in for the game host SDK's plug-in interface: the calls the host forwards to a plug-in.
package com.android.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Map;

public interface SdkFacade {
    void sdkInitialized(Context context);

    void onCreate(Activity activity, JSONObject config, AndroidSdk.Builder builder);

    void login(UserCenterListener callback);

    void logout();

    boolean isLogin();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void query(int timeout);

    int pay(int messageId);

    boolean isRecordingSupported();

    boolean isRecording();

    void startRecording(TaskFeedback feedback);

    void pauseRecording();

    void continueRecording();

    void stopRecording(TaskFeedback feedback);

    void shareRecentRecordVideo(TaskFeedback callback);

    JSONObject getConfig();

    void track(String category, String event, String label, int value);

    void track(String category, String event);

    void track(String event, Map<String, Object> attributes);

    void track(String eventLabel);

    void closeBanner();

    void showBanner(String codeId, int aw);

    void loadFullAd(String codeId, AdListener listener);

    void showFullAd(String codeId, AdListener listener);
}
