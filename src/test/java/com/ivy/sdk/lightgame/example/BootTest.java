/*
 * Checks the whole boot as ExampleBoot.boot runs it: the splash opens the game activity, that
 * activity becomes the host's current activity, and the facade's preload logs one load per
 * configured placement.
 */
package com.ivy.sdk.lightgame.example;

import com.android.common.SdkEnv;
import com.support.module.toutiao.TTFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app boots as the example's runner boots it. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
    @Test
    public void splashOpensGameWhichStartsTheFacadeAndLoadsEveryPlacement() {
        GameActivity game = ExampleBoot.boot();
        assertSame(game, SdkEnv.getActivity());
        assertTrue(TTFacade.Instance().isRecordingSupported());
        List<String> loaded = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LGAdManager")) {
            if (item.msg.endsWith(": loaded")) {
                // Keeps only the digits after "codeID", so a message such as "full codeID 901001,
                // orientation 2: loaded" gives "901001".
                loaded.add(item.msg.replaceAll(".*codeID (\\d+).*", "$1"));
            }
        }
        // Order counts as well as content: both full-ad ids must be logged before both reward ids.
        assertEquals(Arrays.asList("901001", "901002", "902001", "902002"), loaded);
    }
}
