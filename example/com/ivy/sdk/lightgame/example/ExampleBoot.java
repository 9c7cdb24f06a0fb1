package com.ivy.sdk.lightgame.example;

import android.content.Intent;
import android.os.Looper;

import com.support.module.toutiao.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.PrintStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric: the launcher's SplashActivity, then the game
 * activity that it opens. main() prints each step as the app logs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleBoot {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ExampleBoot.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches the splash, runs its looper until it opens the next activity, and starts that. */
    public static GameActivity boot() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("the splash opened no activity");
        }
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @Test
    public void start() {
        final PrintStream console = System.out;
        ShadowLog.stream = new PrintStream(console) {
            @Override
            public void println(String line) {
                // the app's own steps, not the framework's
                if (line.matches("[A-Z]/(SplashActivity|LGSDK|LGAdManager|FullscreenVideo|RewardVideo): .*")) {
                    console.println(line);
                }
            }
        };
        System.out.println("launching SplashActivity");
        GameActivity game = boot();
        System.out.println("opened " + game.getClass().getName());
        ShadowLog.stream = null;
    }
}
