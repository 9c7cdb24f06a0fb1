// Stand-in for the game host SDK's ad listener: the host hands one to each ad call and the
// plug-in reports through it. Every callback does nothing unless the caller overrides it.
package com.android.client;

public class AdListener {
    public void onAdShow() {
    }

    public void onAdClosed() {
    }

    public void onAdLoadSuccess() {
    }

    public void onAdLoadFails() {
    }

    public void onAdShowFails() {
    }

    public void onAdReward(boolean skipped) {
    }
}
