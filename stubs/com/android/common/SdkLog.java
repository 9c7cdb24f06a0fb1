// Stand-in for the game host SDK's logger.
package com.android.common;

import android.util.Log;

public class SdkLog {
    public static void log(String message) {
        Log.d("SdkLog", message);
    }
}
