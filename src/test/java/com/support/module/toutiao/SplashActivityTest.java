package com.support.module.toutiao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ivy.sdk.lightgame.R;
import com.ivy.sdk.lightgame.example.GameActivity;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The game was opened once, and the splash is finishing. */
    private static void assertOpenedGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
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

        GameStarted.metaData().putInt(SplashActivity.APP_SPLASHID_PROPERTY, 887001);
        RuntimeException e = assertThrows(RuntimeException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                Robolectric.buildActivity(SplashActivity.class).setup();
            }
        });
        assertTrue(e.getMessage().startsWith("Splash Ids cannot"));
    }
}
