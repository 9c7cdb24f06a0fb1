/*
 * Tests the facade's non-ad calls on the booted game: recording with its edit and share, the four
 * track forms as logged under LGLogManager, the A/B config, banner hiding, the quit and loading
 * dialogs, and the calls that do nothing. Async results arrive through a Recorder once idle()
 * drains the main looper.
 */
package com.support.module.toutiao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ivy.sdk.lightgame.R;
import com.ivy.sdk.lightgame.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording, sharing, events, A/B config, banner, dialogs and no-ops, called as the host calls them. */
@RunWith(RobolectricTestRunner.class)
public class TTFacadeFeaturesTest extends GameStarted {
    @Test
    public void recordsStopsWithEditedFileAndShares() {
        Recorder start = new Recorder();
        facade.startRecording(start);
        idle();
        // Starting reports success with the result "ok" once the posted work runs.
        assertEquals(Collections.singletonList("success ok"), start.calls);
        assertTrue(facade.isRecording());

        Recorder again = new Recorder();
        facade.startRecording(again);
        idle();
        // A second start while recording reports nothing at all, neither success nor failure.
        assertTrue(again.calls.isEmpty());

        Recorder stop = new Recorder();
        facade.stopRecording(stop);
        idle();
        assertFalse(facade.isRecording());
        // Stopping reports progress in steps of 25, followed by a success whose result is the
        // edited file's path.
        assertEquals(Arrays.asList("progress 25", "progress 50", "progress 75", "progress 100"),
                stop.calls.subList(0, 4));
        String edited = stop.calls.get(4).substring("success ".length());
        assertTrue(new File(edited).getName().startsWith("edited_"));
        assertTrue(new File(edited).isFile());

        Recorder share = new Recorder();
        facade.shareRecentRecordVideo(share);
        idle();
        // Sharing after a recording succeeds and also toasts its success text.
        assertEquals(Collections.singletonList("success ok"), share.calls);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopAndShareWithoutRecordingFail() {
        Recorder stop = new Recorder();
        facade.stopRecording(stop);
        Recorder share = new Recorder();
        facade.shareRecentRecordVideo(share);
        idle();
        // Without a recording, both stop and share fail with code 100; the share failure is also
        // toasted.
        assertEquals(Collections.singletonList("fail 100"), stop.calls);
        assertEquals(Collections.singletonList("fail 100"), share.calls);
        assertEquals("没有找到最近的抖音分享视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTrackFormReachesTheEventLog() {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("level", 3);
        attributes.put("mode", "hard");
        facade.track("shop", "buy", "sword", 5);
        facade.track("shop", "open");
        facade.track("level_end", attributes);
        facade.track("menu");
        // The four-argument form puts label, value and category into the attributes, and the
        // two-argument form only the category. The map form logs the map as given, and the
        // one-argument form logs an event named screen with the name under screen.
        assertEquals(Arrays.asList(
                "buy {\"label\":\"sword\",\"value\":5,\"category\":\"shop\"}",
                "open {\"category\":\"shop\"}",
                "level_end {\"level\":3,\"mode\":\"hard\"}",
                "screen {\"screen\":\"menu\"}"), logs("LGLogManager"));
    }

    @Test
    public void getConfigAnswersTheAbConfig() {
        // Compared as JSON text, so the key order of the answer matters too.
        assertEquals("{\"shop_layout\":\"grid\",\"daily_bonus\":2}", facade.getConfig().toString());
    }

    @Test
    public void closeBannerHidesOnlyTheTaggedView() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        facade.closeBanner();
        // With no tagged view, closeBanner leaves the activity's content visible.
        assertEquals(View.VISIBLE, decor.getChildAt(0).getVisibility());

        FrameLayout banner = new FrameLayout(game);
        // closeBanner finds the banner by this tag and makes it INVISIBLE rather than GONE,
        // leaving the other views alone.
        banner.setTag("ad_banner");
        decor.addView(banner);
        facade.closeBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, decor.getChildAt(0).getVisibility());
    }

    @Test
    public void quitDialogAsksAndStayDismisses() {
        facade.onQuit();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("退出", shadow.getTitle().toString());
        assertEquals("确认退出游戏吗?", shadow.getMessage().toString());
        assertEquals("好的", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing the negative button only dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsProgressBarAndDismisses() {
        // ScreenRecord is built directly here from the game activity and its class name, without
        // going through the facade.
        ScreenRecord record = new ScreenRecord(game, GameActivity.class.getName());
        record.showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ProgressBar bar = dialog.findViewById(R.id.progressBar1);
        assertEquals(100, bar.getMax());
        record.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void documentedNoOps() {
        facade.login(null);
        facade.logout();
        assertFalse(facade.isLogin());
        // pay answers -1, and login with a null listener does not throw.
        assertEquals(-1, facade.pay(1));
    }
}
