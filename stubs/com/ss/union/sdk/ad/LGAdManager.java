// Stand-in for the LightGame SDK's ad manager. Nothing is served: a load answers on the main
// thread with an ad object, or with onError before LGSDK.init or for an empty code id.
package com.ss.union.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ss.union.sdk.ad.dto.LGBaseConfigAdDTO;
import com.ss.union.sdk.ad.dto.LGFullScreenVideoAdDTO;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGFullScreenVideoAd;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;

public class LGAdManager {
    private static final String TAG = "LGAdManager";

    private final boolean initialised;

    public LGAdManager(boolean initialised) {
        this.initialised = initialised;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(LGFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGRewardVideoAd ad);
    }

    public void loadFullScreenVideoAd(LGFullScreenVideoAdDTO dto, final FullScreenVideoAdListener listener) {
        final String error = check(dto, "full");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(1, error);
                } else {
                    listener.onFullScreenVideoAdLoad(new LGFullScreenVideoAd());
                }
            }
        });
    }

    public void loadRewardVideoAd(final LGRewardVideoAdDTO dto, final RewardVideoAdListener listener) {
        final String error = check(dto, "reward for " + dto.userID + " of " + dto.rewardAmount + " " + dto.rewardName + ",");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(1, error);
                } else {
                    listener.onRewardVideoAdLoad(new LGRewardVideoAd(dto));
                }
            }
        });
    }

    /** Logs the request and its answer; answers the reason it fails, or null. */
    private String check(LGBaseConfigAdDTO dto, String kind) {
        String error = !initialised ? "LGSDK.init has not run"
                : TextUtils.isEmpty(dto.codeID) ? "empty codeID" : null;
        Log.i(TAG, kind + " codeID " + dto.codeID + ", orientation " + dto.videoPlayOrientation + ": "
                + (error == null ? "loaded" : error));
        return error;
    }
}
