/*
 * Stands in for the host's ad listener and task feedback in the facade tests. Each callback
 * becomes one short string added to calls, so a test can compare the whole sequence with one list.
 */
package com.support.module.toutiao;

import com.android.client.AdListener;
import com.android.client.TaskFeedback;

import java.util.ArrayList;
import java.util.List;

/** The host's listener and feedback in tests: writes down each call in order. */
class Recorder extends AdListener implements TaskFeedback {
    /**
     * Entries keep call order. A reward adds whether it was skipped, and a failure adds only its
     * code, not its message, e.g. "reward false" or "fail 100".
     */
    final List<String> calls = new ArrayList<>();

    @Override
    public void onAdShow() {
        calls.add("show");
    }

    @Override
    public void onAdClosed() {
        calls.add("closed");
    }

    @Override
    public void onAdLoadSuccess() {
        calls.add("loaded");
    }

    @Override
    public void onAdLoadFails() {
        calls.add("loadFails");
    }

    @Override
    public void onAdShowFails() {
        calls.add("showFails");
    }

    @Override
    public void onAdReward(boolean skipped) {
        calls.add("reward " + skipped);
    }

    @Override
    public void onSuccess(String result) {
        calls.add("success " + result);
    }

    @Override
    public void onFail(String code, String message) {
        calls.add("fail " + code);
    }

    @Override
    public void onProgress(int progress) {
        calls.add("progress " + progress);
    }
}
