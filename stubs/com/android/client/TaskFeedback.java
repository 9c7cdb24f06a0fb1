// Stand-in for the game host SDK's feedback of a long task (recording, sharing).
package com.android.client;

public interface TaskFeedback {
    void onSuccess(String result);

    void onFail(String code, String message);

    void onProgress(int progress);
}
