/*
 * Runs the launch path under Robolectric: it resolves the package's launcher intent, drives the
 * splash screen until it finishes, then builds the menu from the intent the splash started. The
 * local geo service answers with the ranges in stubs/ranges.txt, and Paper storage is wiped first
 * so the menu must show the starting balance.
 */
package com.example.ckpenep.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.ckpenep.slots.activities.MenuActivity;
import com.example.ckpenep.slots.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does: splash, then the menu, with the country check answered by stubs/. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashCountingToHundredThenTheMenu() throws Exception {
        HttpServer countryService = CountryService.start("stubs/ranges.txt");
        Context context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        // Without the wipe, a balance stored by an earlier test would replace the expected 1000$.
        Paper.book().destroy();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The loop alternates idling the main looper with real 10 ms sleeps, so work arriving from
        // other threads gets a chance to be posted; it gives up after 1000 rounds, about 10 s plus
        // idle time.
        for (int i = 0; i < 1000 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The progress text must have reached exactly "100% " by the time the splash finishes.
        assertEquals("100% ", ((TextView) splash.findViewById(R.id.progress_text_view)).getText().toString());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

        // The menu is built from the intent the splash actually started, so any extras it carries
        // are seen.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        assertEquals("1000$ ", ((TextView) menu.findViewById(R.id.progress_text_view)).getText().toString());
        assertFalse(menu.isFinishing());
        countryService.stop(0);
    }
}
