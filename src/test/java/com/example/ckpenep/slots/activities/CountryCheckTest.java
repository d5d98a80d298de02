package com.example.ckpenep.slots.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.ckpenep.slots.CountryService;
import com.example.ckpenep.slots.start.TextActivity;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryCheckTest {

    /** Background work that the menu hands to the io scheduler, held until the test runs it. */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void holdBackgroundWork() {
        // Each io scheduler becomes an executor that only appends the task to background; nothing
        // runs until finishCountryLookup.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(background::add));
    }

    @After
    public void resetSchedulers() {
        // Restores the default schedulers so the queueing handler does not carry over into other
        // test classes.
        RxJavaPlugins.reset();
    }

    private void finishCountryLookup() {
        // Background tasks run first so that anything they post to the main looper is queued
        // before idle runs it.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void russianAddressOpensTheWebViewInsteadOfTheMenu() throws Exception {
        // The RU range holds the loopback caller; the DE range covers another network, so the
        // lookup has to pass over a non-matching line.
        HttpServer countryService = CountryService.startWithRanges("10.0.0.0/8 DE", "127.0.0.0/8 RU");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu is up while the lookup is still to run.
        assertFalse(menu.isFinishing());
        finishCountryLookup();
        countryService.stop(0);

        // The cleartext flag is asserted because the lookup reaches the local service over plain
        // HTTP.
        assertTrue((menu.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
        assertTrue(menu.isFinishing());
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), next.getComponent().getClassName());
        TextActivity text = Robolectric.buildActivity(TextActivity.class, next).setup().get();
        // TextActivity sets the WebView itself as content, so it is the only child of
        // android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) text.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/text.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void menuStaysForAnotherCountryOrAnUnknownAddress() throws Exception {
        // The first range gives the loopback caller DE. The second holds no loopback address, so
        // the reply has a failed status and no countryCode. Both cases must leave the menu open
        // and start nothing.
        for (String range : new String[]{"127.0.0.0/8 DE", "10.0.0.0/8 RU"}) {
            HttpServer countryService = CountryService.startWithRanges(range);
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            finishCountryLookup();
            countryService.stop(0);

            assertFalse(range, menu.isFinishing());
            assertNull(range, shadowOf(menu).getNextStartedActivity());
        }
    }
}
