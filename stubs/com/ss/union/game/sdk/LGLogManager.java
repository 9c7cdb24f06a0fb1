// Stand-in for the LightGame SDK's analytics: events are logged, and the A/B config is the app's
// asset ab_config.json.
package com.ss.union.game.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class LGLogManager {
    private static final String TAG = "LGLogManager";

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + params);
    }

    /** An empty object when the app has no A/B config. */
    public static JSONObject getAbConfig() {
        try (InputStream in = LGSDK.context.getAssets().open("ab_config.json")) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
