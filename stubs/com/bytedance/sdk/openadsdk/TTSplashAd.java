// Stand-in for the splash ad SDK's loaded splash ad: one solid colour with a "Skip" button. Once
// its listener is set it shows, then ends on Skip or when its countdown runs out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd {
    private final FrameLayout view;
    private final int countdownMillis;
    private AdInteractionListener listener;
    private boolean ended;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, int countdownMillis) {
        this.countdownMillis = countdownMillis;
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF1565C0);
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (end()) {
                    listener.onAdSkip();
                }
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener adListener) {
        listener = adListener;
        listener.onAdShow(view, 0);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (end()) {
                    listener.onAdTimeOver();
                }
            }
        }, countdownMillis);
    }

    /** True only for the first of Skip and the countdown's end. */
    private boolean end() {
        if (listener == null || ended) {
            return false;
        }
        ended = true;
        return true;
    }
}
