/*
 * Checks the menu's balance display and storage, game choice, general info screen and exit
 * confirmation under Robolectric. Before each test a new local geo service answers DE for the
 * loopback caller, so the country check keeps the menu open, and Paper storage is wiped so a first
 * menu starts from the default balance. Each setUp repoints the proxy at its own server, which
 * tearDown stops again.
 */
package com.example.ckpenep.slots.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ckpenep.slots.CountryService;
import com.example.ckpenep.slots.R;
import com.sun.net.httpserver.HttpServer;

import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private HttpServer countryService;

    @Before
    public void setUp() throws Exception {
        countryService = CountryService.startWithRanges("127.0.0.0/8 DE");
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    @After
    public void tearDown() {
        countryService.stop(0);
    }

    private static MenuActivity menu() {
        // Each call builds a new activity, so a later menu() can only show a balance read back
        // from storage.
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static String balance(MenuActivity menu) {
        return ((TextView) menu.findViewById(R.id.progress_text_view)).getText().toString();
    }

    private static void click(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        // performClick runs handlers at once; idling the main looper also runs anything they post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStartingBalanceOrTheStoredOne() {
        // With storage wiped the menu shows 1000 and also writes it to MONEY.
        assertEquals("1000$ ", balance(menu()));
        assertEquals(1000, (int) Paper.book().read("MONEY"));

        // A stored value replaces the default in the next menu built.
        Paper.book().write("MONEY", 250);
        assertEquals("250$ ", balance(menu()));
    }

    @Test
    public void plusAndMinusChangeAndStoreTheBalance() {
        MenuActivity menu = menu();
        click(menu, R.id.plus_button);
        assertEquals("1001$ ", balance(menu));
        // Two minus taps from 1001 give 999; each change is stored, so a new menu shows 999 too.
        click(menu, R.id.minus_button);
        click(menu, R.id.minus_button);
        assertEquals("999$ ", balance(menu));

        assertEquals("999$ ", balance(menu()));
    }

    @Test
    public void choosingAGameStartsItWithThatTheme() {
        // Parallel arrays: the i-th image view must start the i-th level, and the game's root view
        // must show the i-th background.
        int[] choices = {R.id.greece_image_view, R.id.scan_image_view, R.id.egypt_image_view};
        MenuActivity.GAME_TYPE[] levels = {MenuActivity.GAME_TYPE.GREECE, MenuActivity.GAME_TYPE.SCANDINAVIA, MenuActivity.GAME_TYPE.EGYPT};
        int[] backgrounds = {R.drawable.ic_greece_background, R.drawable.ic_scan_background, R.drawable.ic_egypt_back};
        for (int i = 0; i < choices.length; i++) {
            MenuActivity menu = menu();
            click(menu, choices[i]);
            // Choosing a game finishes the menu instead of keeping it below the game.
            assertTrue(menu.isFinishing());
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(levels[i], next.getSerializableExtra("level"));

            GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
            assertEquals(backgrounds[i], shadowOf(game.findViewById(R.id.main).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void infoOpensTheGeneralInfoScreenWhichGoesBack() {
        MenuActivity menu = menu();
        click(menu, R.id.info_image_view);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(InfoActivityAll.class.getName(), next.getComponent().getClassName());

        InfoActivityAll info = Robolectric.buildActivity(InfoActivityAll.class, next).setup().get();
        ImageView background = info.findViewById(R.id.background_image_view);
        // The general info screen shows the menu's background drawable.
        assertEquals(R.drawable.ic_menu_background, shadowOf(background.getDrawable()).getCreatedFromResId());
        info.findViewById(R.id.back_button).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void exitButtonAndBackKeyAskBeforeLeaving() {
        MenuActivity menu = menu();
        click(menu, R.id.exit_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel only closes the dialog; the menu stays.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        // The back key opens the same dialog, and OK finishes the menu.
        menu.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_ok).performClick();
        assertTrue(menu.isFinishing());
    }
}
