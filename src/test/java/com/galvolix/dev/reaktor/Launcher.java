package com.galvolix.dev.reaktor;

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

/**
 * The start: launches the app as a phone's launcher does, under Robolectric, and prints the words
 * on the first screen's buttons. Run with mvn -B test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // The host's stand-in for a phone's media decoders.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context context = RuntimeEnvironment.getApplication();
        // This gives null, and a NullPointerException below, if the manifest declares no launcher
        // activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible, so its views exist.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Started " + screen.getSimpleName() + "; its buttons:");
        printButtons(activity.getWindow().getDecorView());
    }

    /**
     * Walks depth first in child order. CheckBox and other Button subclasses print too.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
