// Stand-in for the LightGame SDK's entry point (ads, screen recording, video editing, sharing).
// Nothing is served or recorded for real: answers come from the input, on the main thread.
package com.ss.union.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.gamecommon.LGConfig;
import com.ss.union.sdk.ad.LGAdManager;
import com.ss.union.sdk.videoshare.callback.LGAIVideoEditorShareCallback;
import com.ss.union.sdk.videoshare.callback.LGDouYinShareCallback;
import com.ss.union.sdk.videoshare.callback.LGScreenRecordCallback;
import com.ss.union.sdk.videoshare.dto.LGAIVideoEditorShareDTO;
import com.ss.union.sdk.videoshare.dto.LGDouYinShareDTO;
import com.ss.union.sdk.videoshare.dto.enums.LGScreenRecordOperate;
import com.ss.union.sdk.videoshare.result.LGAIVideoEditorShareResult;
import com.ss.union.sdk.videoshare.result.LGDouYinShareResult;
import com.ss.union.sdk.videoshare.result.LGScreenRecordResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LGSDK {
    private static final String TAG = "LGSDK";

    static Context context;
    private static LGConfig config;
    private static boolean recording;

    public static void init(Context appContext, LGConfig lgConfig) {
        context = appContext.getApplicationContext();
        config = lgConfig;
        Log.i(TAG, "init: " + lgConfig);
    }

    public static void requestPermissionIfNecessary(Context context) {
        // This stub only logs and requests nothing, unlike the real SDK, which asks the user for
        // the permissions it needs.
        Log.d(TAG, "requestPermissionIfNecessary");
    }

    /** Loads through a manager taken before init answer onError. */
    public static LGAdManager getAdManager() {
        return new LGAdManager(config != null);
    }

    public static LGScreenRecordResult checkSupScreenReocrd(Activity activity) {
        return Build.VERSION.SDK_INT >= 21
                ? new LGScreenRecordResult(0, "supported")
                : new LGScreenRecordResult(1, "screen recording needs Android 5.0");
    }

    /** STOP writes a file for the recording in the cache dir and answers its path. */
    public static void screenRecordOperate(final Activity activity, final LGScreenRecordOperate operate,
                                           final LGScreenRecordCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (operate == LGScreenRecordOperate.START) {
                    if (recording) {
                        callback.onFail(new LGScreenRecordResult(1, "already recording"));
                        return;
                    }
                    recording = true;
                    callback.onSuc(new LGScreenRecordResult(0, "recording"));
                    return;
                }
                if (!recording) {
                    callback.onFail(new LGScreenRecordResult(2, "not recording"));
                    return;
                }
                recording = false;
                File file = new File(activity.getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
                try {
                    // The recording file is created empty in this stub, whereas the real SDK's
                    // STOP yields a file holding the captured screen video.
                    new FileOutputStream(file).close();
                } catch (IOException e) {
                    callback.onFail(new LGScreenRecordResult(3, e.getMessage()));
                    return;
                }
                LGScreenRecordResult result = new LGScreenRecordResult(0, "stopped");
                result.recordFilePath = file.getPath();
                callback.onSuc(result);
            }
        });
    }

    /** Reports progress up to 100, then writes the edited video beside the input. */
    public static void aiEditorVideoShare(final LGAIVideoEditorShareDTO dto,
                                          final LGAIVideoEditorShareCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                File input = new File(dto.inputVideoPath);
                if (!input.isFile()) {
                    callback.onFail(new LGAIVideoEditorShareResult(1, "no video at " + input));
                    return;
                }
                for (int progress = 25; progress <= 100; progress += 25) {
                    callback.onEditingProgress(progress);
                }
                File edited = new File(input.getParentFile(), "edited_" + input.getName());
                try {
                    // The edited video is a byte-for-byte copy of the input here, whereas the real
                    // SDK produces an edited video.
                    Files.copy(input.toPath(), edited.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    callback.onFail(new LGAIVideoEditorShareResult(2, e.getMessage()));
                    return;
                }
                LGAIVideoEditorShareResult result = new LGAIVideoEditorShareResult(0, "edited");
                result.aiEditedVideoPath = edited.getPath();
                callback.onSuc(result);
            }
        });
    }

    /** Succeeds when every path to share is a file. */
    public static void douYinShare(final LGDouYinShareCallback callback, final LGDouYinShareDTO dto) {
        post(new Runnable() {
            @Override
            public void run() {
                for (String path : dto.pathList) {
                    if (!new File(path).isFile()) {
                        callback.onFail(new LGDouYinShareResult(1, "no file at " + path));
                        return;
                    }
                }
                callback.onSuc(new LGDouYinShareResult(0, "shared"));
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
