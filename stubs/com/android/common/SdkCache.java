// Stand-in for the game host SDK's file cache: here only the app's assets.
package com.android.common;

import java.io.IOException;
import java.io.InputStream;

public class SdkCache {
    private static final SdkCache CACHE = new SdkCache();

    public static SdkCache cache() {
        return CACHE;
    }

    /** The asset's stream, or null when the app has no asset of that name. */
    public InputStream openAsset(String name) {
        try {
            return SdkEnv.context().getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }
}
