/*
 * Boots the app as a launcher would and prints the screen the splash opens, with the ids of its
 * buttons. The test asserts nothing, so it passes whenever start-up runs without an exception. It
 * resolves the launcher activity from the package's launch intent and runs it. It then advances
 * the main looper past the splash's delay and builds whatever activity the splash asked for. print
 * walks the view tree depth first and names each Button that has an id.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game in its host: the launcher activity of the manifest, its splash, then the
 * activity that the splash asks for, whose name and buttons are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        // The host's MediaPlayer knows no media until it is told.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest, so a change of launcher activity needs no edit here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 3570 ms is the time MenuTest finds the splash waits before asking for the next screen.
        // With less, next would be null.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(3570));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println(activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons without an id are skipped, since getResourceEntryName needs a real resource id.
        if (view instanceof Button && view.getId() != View.NO_ID) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
