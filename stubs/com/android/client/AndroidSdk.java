// Stand-in for the game host SDK's entry point: only what the plug-in uses of it.
package com.android.client;

import com.sdk.SdkConfig;

public class AndroidSdk {
    /** Config key 11 is the host's user id, taken from its JSON config; other keys are unknown. */
    public static String getConfig(int key) {
        return key == 11 ? SdkConfig.config().userId : null;
    }

    /** The host's build options, handed to every plug-in's onCreate. */
    public static class Builder {
    }
}
