// Stand-in for the splash ad SDK's loader. Nothing is served: a load answers on the main thread,
// onError for an empty code id, else an ad whose countdown ends before the timeout.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, final int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(1, "empty splash code id");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context, timeout * 3 / 4));
                }
            }
        });
    }
}
