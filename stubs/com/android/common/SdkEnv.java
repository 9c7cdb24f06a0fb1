// Stand-in for the game host SDK's environment: the application context, the game's current
// activity and the main thread.
package com.android.common;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SdkEnv {
    private static Activity activity;

    /** The host calls this as each game activity is created. */
    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Activity getActivity() {
        return activity;
    }

    /** Known from the process itself, so it answers before any game activity exists. */
    public static Context context() {
        return ActivityThread.currentApplication();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
