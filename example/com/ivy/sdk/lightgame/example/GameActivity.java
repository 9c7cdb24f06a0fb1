package com.ivy.sdk.lightgame.example;

import android.app.Activity;
import android.os.Bundle;

import com.android.client.AndroidSdk;
import com.android.common.SdkCache;
import com.android.common.SdkEnv;
import com.sdk.SdkConfig;
import com.support.module.toutiao.TTFacade;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The game's activity, which the splash opens (com.ivy.startup). Its creation does the host SDK's
 * part: it reads the host config asset and starts the plug-in as the host does.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkEnv.setActivity(this);
        try {
            JSONObject config = new JSONObject(
                    new Scanner(SdkCache.cache().openAsset("host_config.json"), "UTF-8").useDelimiter("\\A").next());
            SdkConfig.load(config);
            TTFacade.Instance().sdkInitialized(this);
            TTFacade.Instance().onCreate(this, config, new AndroidSdk.Builder());
        } catch (JSONException e) {
            throw new RuntimeException("bad host_config.json", e);
        }
    }
}
