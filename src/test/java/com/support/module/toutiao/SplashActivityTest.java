package com.support.module.toutiao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ivy.sdk.lightgame.R;
import com.ivy.sdk.lightgame.example.GameActivity;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** An ad request that the SDK keeps: the test answers it, or lets it go unanswered. */
    @Implements(TTAdNative.class)
    public static class HeldAdNative {
        /**
         * Static so the test can reach the listener the splash handed over; each new load
         * overwrites it.
         */
        static TTAdNative.SplashAdListener listener;

        @Implementation
        protected void loadSplashAd(AdSlot slot, TTAdNative.SplashAdListener listener, int timeout) {
            // No post and no answer: the splash hears nothing until the test calls this listener.
            HeldAdNative.listener = listener;
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The game was opened once, and the splash is finishing. */
    private static void assertOpenedGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Idling well past every timer makes a second, late opening show up as another started
        // activity.
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showsAdOverAssetPlaceholderAndOpensGameWhenItEnds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ImageView placeholder = splash.findViewById(R.id.tt_splash_placeholder);
        assertTrue(placeholder.getDrawable() instanceof BitmapDrawable);

        idle(30);
        ViewGroup container = splash.findViewById(R.id.tt_splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(3000);
        assertOpenedGame(splash);
    }

    @Test
    public void skipOpensGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(30);
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.tt_splash_container)).getChildAt(0);
        // The ad's first child is its Skip button; clicking it ends the ad before the countdown.
        ad.getChildAt(0).performClick();
        assertOpenedGame(splash);
    }

    @Test
    public void emptyIdGoesThroughOnErrorToGameAndNumericIdThrows() {
        GameStarted.metaData().putString(SplashActivity.APP_SPLASHID_PROPERTY, "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(30);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.tt_splash_container)).getChildCount());
        assertOpenedGame(splash);

        // An int in meta-data instead of a string makes the splash throw during setup.
        GameStarted.metaData().putInt(SplashActivity.APP_SPLASHID_PROPERTY, 887001);
        RuntimeException e = assertThrows(RuntimeException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                Robolectric.buildActivity(SplashActivity.class).setup();
            }
        });
        assertTrue(e.getMessage().startsWith("Splash Ids cannot"));
    }

    @Test
    @Config(instrumentedPackages = "com.bytedance.sdk.openadsdk", shadows = SplashActivityTest.HeldAdNative.class)
    public void opensGameOnceWithoutAnAnswerAndOnANullAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The held loader never answers, so only the splash's own timer can open the game within
        // these 4000 ms.
        idle(4000);
        // the SDK's own timeout comes 30 ms after the fallback has opened the game
        HeldAdNative.listener.onTimeout();
        // The late onTimeout must not start the game a second time.
        assertOpenedGame(splash);

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(30);
        // A null ad must still lead to the game.
        HeldAdNative.listener.onSplashAdLoad(null);
        assertOpenedGame(splash);
    }
}
