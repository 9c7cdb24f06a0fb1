/*
 * Tests the facade's ad calls after GameStarted has booted the game activity, which loads
 * host_config.json and starts the facade. Results are read back from the LGSDK and LGAdManager
 * logs, the Recorder's calls and the latest toast.
 */
package com.support.module.toutiao;

import android.os.Bundle;

import com.android.client.AndroidSdk;
import com.sdk.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Start-up, preloading and video ads, called as the example's host calls them. */
@RunWith(RobolectricTestRunner.class)
public class TTFacadeAdsTest extends GameStarted {
    /**
     * The full-ad and reward-video code ids the boot is expected to preload.
     */
    private static final String[] FULLS = {"901001", "901002"};
    private static final String[] VIDEOS = {"902001", "902002"};

    @Test
    public void startUpHandsManifestIdsToInit() {
        assertTrue(logs("LGSDK").contains("init: appID=op164000, aid=2024, channel=7, appName=LightGame Demo"));
    }

    @Test
    public void numericAppIdOrAidThrows() throws Exception {
        // the facade reads each id only while it is unset: start from unset ids, as a new process does
        for (String name : new String[]{"appId", "aid"}) {
            // Clears the private fields by reflection so that sdkInitialized reads the meta-data
            // again.
            Field field = TTFacade.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(facade, null);
        }
        Bundle metaData = metaData();
        ThrowingRunnable start = new ThrowingRunnable() {
            @Override
            public void run() {
                facade.sdkInitialized(game);
            }
        };
        // An int app id is rejected.
        metaData.putInt(TTFacade.APP_ID_PROPERTY, 164000);
        assertTrue(assertThrows(RuntimeException.class, start).getMessage().startsWith("App Ids cannot"));
        metaData.putString(TTFacade.APP_ID_PROPERTY, "op164000");
        // Now that the app id is a string, start gets past it and fails on the int aid instead.
        metaData.putInt(TTFacade.APP_AID_PROPERTY, 2024);
        assertTrue(assertThrows(RuntimeException.class, start).getMessage().startsWith("AID Ids cannot"));
    }

    /**
     * The test runs in landscape; the 2 in the logged messages is
     * Configuration.ORIENTATION_LANDSCAPE.
     */
    @Test
    @Config(qualifiers = "land")
    public void preloadsEveryPlacementInTheActivityOrientation() {
        List<String> loads = logs("LGAdManager");
        for (String id : FULLS) {
            assertTrue(loads.contains("full codeID " + id + ", orientation 2: loaded"));
        }
        for (String id : VIDEOS) {
            assertTrue(loads.contains("reward for player-1001 of 1 COIN, codeID " + id + ", orientation 2: loaded"));
        }
        assertTrue(facade.isRecordingSupported());
    }

    @Test
    public void fullAdPlaysAndFailsUntilTheNextLoad() {
        for (String id : FULLS) {
            Recorder listener = new Recorder();
            facade.showFullAd(id, listener);
            // The first show plays the preloaded ad and the second finds none and fails. Idling
            // then lets the reload after closing report loaded.
            facade.showFullAd(id, listener);
            idle();
            assertEquals(Arrays.asList("show", "closed", "showFails", "loaded"), listener.calls);
        }
    }

    @Test
    public void rewardAdPlaysWithRewardThenReloads() {
        for (String id : VIDEOS) {
            Recorder listener = new Recorder();
            facade.showRewardAd(id, listener);
            idle();
            // A video watched to the end reports reward false, meaning not skipped, before closed
            // and then the reload.
            assertEquals(Arrays.asList("show", "reward false", "closed", "loaded"), listener.calls);
        }
    }

    @Test
    public void unknownIdsFailToShowAndLoadFullAdIgnoresThem() {
        Recorder listener = new Recorder();
        // loadFullAd with an unknown id adds nothing to the listener, even after idling.
        facade.loadFullAd("unknown", listener);
        idle();
        facade.showFullAd("unknown", listener);
        facade.showRewardAd("unknown", listener);
        assertEquals(Arrays.asList("showFails", "showFails"), listener.calls);
    }

    @Test
    public void failedRewardLoadReportsAndToastsItsMessage() throws Exception {
        // Reloading the config and calling onCreate again gives the facade one video placement,
        // broken, whose code id is empty.
        JSONObject config = new JSONObject("{\"videos\": {\"broken\": {\"ads\": [{\"placeId\": \"\"}]}}}");
        SdkConfig.load(config);
        facade.onCreate(game, config, new AndroidSdk.Builder());
        Recorder listener = new Recorder();
        facade.showRewardAd("", listener);
        idle();
        // With nothing loaded for the empty id, the show fails at once and the load failure
        // follows on idle.
        assertEquals(Arrays.asList("showFails", "loadFails"), listener.calls);
        assertEquals("empty codeID", ShadowToast.getTextOfLatestToast());
    }
}
