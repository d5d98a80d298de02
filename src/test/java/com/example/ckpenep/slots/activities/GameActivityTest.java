/*
 * Drives GameActivity under Robolectric through the level extra the menu sends, reading every
 * result from views. Reel symbols come from the drawables of the first three laid-out rows, the
 * balance from the progress text, and spins from scroll-state changes of the last reel. Each test
 * starts from wiped Paper storage, so the balance is the starting one unless a test writes MONEY
 * first. Expected winnings are recomputed with CalculatorResult from the symbols on screen, which
 * ties the activity's scoring to the calculator checked in CalculatorResultTest.
 */
package com.example.ckpenep.slots.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ckpenep.slots.R;
import com.example.ckpenep.slots.adapter.GameAdapter;
import com.example.ckpenep.slots.factories.CalculatorResult;
import com.example.ckpenep.slots.models.Slot;

import io.paperdb.Paper;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Reel views indexed 0 to 4; symbol takes this index as its reel number.
     */
    private static final int[] REELS = {R.id.recycler_view1, R.id.recycler_view2, R.id.recycler_view3, R.id.recycler_view4, R.id.recycler_view5};

    @Before
    public void setUp() {
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    /**
     * setup runs create, start and resume; the extra idle drains whatever the activity posted to
     * the main looper meanwhile, so views are settled when a test reads them.
     */
    private static ActivityController<GameActivity> controller(MenuActivity.GAME_TYPE level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("level", level);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static GameActivity game(MenuActivity.GAME_TYPE level) {
        return controller(level).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(GameActivity game, int id) {
        game.findViewById(id).performClick();
        idle();
    }

    private static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Parses text like "1000$ " by dropping the "$ " suffix; any other format throws
     * NumberFormatException.
     */
    private static int balance(GameActivity game) {
        return Integer.parseInt(text(game, R.id.progress_text_view).replace("$ ", ""));
    }

    /** The drawable that reel {@code reel} shows in row {@code row} (0 to 2). */
    private static int symbol(GameActivity game, int reel, int row) {
        RecyclerView recyclerView = game.findViewById(REELS[reel]);
        // Rows are looked up by adapter position; if that position is not laid out,
        // findViewByPosition returns null and this line throws.
        ImageView image = recyclerView.getLayoutManager().findViewByPosition(row).findViewById(R.id.game_image_view);
        // Comparison is by the drawable resource the ImageView was set from, not by pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Counts how often the last reel starts moving. */
    private static int[] spinCounter(GameActivity game) {
        // A one-element array lets the anonymous listener increment a count that the caller reads.
        int[] spins = {0};
        ((RecyclerView) game.findViewById(R.id.recycler_view5)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A smooth scroll enters SETTLING when it starts, so each spin of this reel adds
                // exactly one.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) spins[0]++;
            }
        });
        return spins;
    }

    @Test
    public void eachThemeFillsFiveReelsOfThreeRowsWithItsOwnSymbols() {
        // Both arrays are indexed by GAME_TYPE ordinal, so each entry has to sit at its theme's
        // position in the enum.
        String[] prefixes = {"ic_greece_icon", "ic_egypr_icon", "ic_scan_icon"};
        int[] spinArt = {R.drawable.ic_greece_spin, R.drawable.ic_egypt_spin, R.drawable.ic_egypt_spin};
        for (MenuActivity.GAME_TYPE level : MenuActivity.GAME_TYPE.values()) {
            GameActivity game = game(level);
            assertEquals(spinArt[level.ordinal()], shadowOf(game.findViewById(R.id.spin_button).getBackground()).getCreatedFromResId());
            for (int reel = 0; reel < 5; reel++) {
                RecyclerView recyclerView = game.findViewById(REELS[reel]);
                assertEquals(3, recyclerView.getChildCount());
                // Each laid-out row takes a third of the reel's height, which is why exactly three
                // children are present.
                assertEquals(recyclerView.getHeight() / 3, recyclerView.getChildAt(0).getHeight());
                for (int row = 0; row < 3; row++) {
                    String name = game.getResources().getResourceEntryName(symbol(game, reel, row));
                    assertTrue(name, name.startsWith(prefixes[level.ordinal()]));
                }
            }
        }
    }

    @Test
    public void betAndLinesCycleAndSetTheTotalBet() {
        GameActivity game = game(MenuActivity.GAME_TYPE.GREECE);
        // Nine bet taps reach 10.00, and max lines sets 3, so the total bet is 10 × 3 = 30.00.
        for (int i = 0; i < 9; i++) click(game, R.id.bet_button);
        click(game, R.id.max_lines_button);
        assertEquals("10.00 ", text(game, R.id.bet_text_view));
        assertEquals("3 ", text(game, R.id.lines_text_view));
        assertEquals("30.00 ", text(game, R.id.total_bet_text_view));

        // A tenth bet tap wraps to 1.00; one lines tap after the maximum gives 1, the next gives
        // 2, so the total becomes 1.00 × 2 = 2.00.
        click(game, R.id.bet_button);
        click(game, R.id.lines_button);
        assertEquals("1.00 ", text(game, R.id.bet_text_view));
        assertEquals("1 ", text(game, R.id.lines_text_view));
        click(game, R.id.lines_button);
        assertEquals("2.00 ", text(game, R.id.total_bet_text_view));
    }

    @Test
    public void spinScoresTheRowsTheReelsStopOnAndStoresTheBalance() {
        GameActivity game = game(MenuActivity.GAME_TYPE.EGYPT);
        // A calculator for the same theme recomputes, row by row, what each spin should pay.
        CalculatorResult calculator = new CalculatorResult(MenuActivity.GAME_TYPE.EGYPT);
        // One bet tap makes the bet 2, matching the 2 passed to sumResult below; max lines makes
        // all three rows count.
        click(game, R.id.bet_button);
        click(game, R.id.max_lines_button);
        boolean won = false;
        boolean lost = false;
        // Spins until at least one win and one loss have been seen, so the win display and the
        // no-win display are both checked; if 300 spins never produce both, the final assertion
        // fails.
        for (int spin = 0; spin < 300 && !(won && lost); spin++) {
            int before = balance(game);
            click(game, R.id.spin_button);
            // Each row is scored separately and summed; sumResult gives minus the bet for a losing
            // row, so a spin with no paying row changes the balance by −2 × 3 = −6.
            int expected = 0;
            for (int row = 0; row < 3; row++) {
                ArrayList<Slot> line = new ArrayList<>();
                // The Slot id is the reel index, as the calculator tests build their lines.
                for (int reel = 0; reel < 5; reel++) line.add(new Slot(reel, symbol(game, reel, row)));
                expected += calculator.sumResult(line, 2);
            }
            assertEquals(before + expected, balance(game));
            // The stored MONEY value must equal the displayed balance right after every spin, not
            // only on exit.
            assertEquals(balance(game), (int) Paper.book().read("MONEY"));
            // A spin counts as a win only if the three rows add up to more than zero; if one row
            // paid 10 and two rows lost, the net 10 − 2 − 2 = 6 is the win shown.
            boolean win = expected > 0;
            // The win label must be GONE, not merely invisible, when a spin does not win.
            assertEquals(win ? View.VISIBLE : View.GONE, game.findViewById(R.id.txt_win).getVisibility());
            if (win) {
                assertEquals(String.valueOf(expected), text(game, R.id.txt_win));
                assertEquals(expected + ".00 ", text(game, R.id.total_win_text_view));
                assertEquals(View.VISIBLE, game.findViewById(R.id.image_win).getVisibility());
                // image_win and line_three must both be visible on any win, whichever rows paid.
                assertEquals(View.VISIBLE, game.findViewById(R.id.line_three).getVisibility());
            }
            won |= win;
            lost |= !win;
        }
        assertTrue(won && lost);
    }

    @Test
    public void spinNeedsABalanceCoveringBetTimesLines() {
        // After max lines a stored balance of 2 is below 1.00 × 3 = 3, so neither spin nor auto
        // spin may start a scroll or change the balance.
        Paper.book().write("MONEY", 2);
        GameActivity game = game(MenuActivity.GAME_TYPE.SCANDINAVIA);
        int[] spins = spinCounter(game);
        click(game, R.id.max_lines_button);
        click(game, R.id.spin_button);
        click(game, R.id.auto_spin_button);
        assertEquals(0, spins[0]);
        assertEquals("2$ ", text(game, R.id.progress_text_view));
    }

    @Test
    public void autoSpinGoesOnAfterEachResultUntilTappedAgain() {
        GameActivity game = game(MenuActivity.GAME_TYPE.GREECE);
        int[] spins = spinCounter(game);
        click(game, R.id.auto_spin_button);
        // Auto spin starts its first spin at once; the next one must follow within 1.5 s of looper
        // time.
        assertEquals(1, spins[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(2, spins[0]);

        // The second tap turns auto spin off; another 10 s of looper time must bring no third
        // spin.
        click(game, R.id.auto_spin_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, spins[0]);
    }

    @Test
    public void leavingDuringTheAutoSpinPauseStartsNoFurtherSpin() {
        ActivityController<GameActivity> controller = controller(MenuActivity.GAME_TYPE.GREECE);
        GameActivity game = controller.get();
        int[] spins = spinCounter(game);
        click(game, R.id.auto_spin_button);
        // Exit is confirmed and the activity destroyed while auto spin waits between spins; the
        // waiting step must not start a second spin within the next 1.5 s.
        click(game, R.id.exit_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, spins[0]);
    }

    @Test
    public void aReelRefilledWhileHoldingSymbolsShowsTheNewOnes() {
        GameActivity game = game(MenuActivity.GAME_TYPE.GREECE);
        ArrayList<Slot> slots = new ArrayList<>();
        // Twenty-five copies of one Greece symbol replace the first reel's slots, so every
        // laid-out row must then show it; this holds only if setSlots makes the adapter rebind the
        // views already on screen.
        for (int i = 0; i < 25; i++) slots.add(new Slot(i, R.drawable.ic_greece_icon1));
        RecyclerView reel = game.findViewById(R.id.recycler_view1);
        ((GameAdapter) reel.getAdapter()).setSlots(slots);
        idle();
        for (int row = 0; row < 3; row++) assertEquals(R.drawable.ic_greece_icon1, symbol(game, 0, row));
    }

    @Test
    public void plusAndMinusChangeTheBalanceAndAnEmptyBalanceIsRefilled() {
        GameActivity game = game(MenuActivity.GAME_TYPE.GREECE);
        click(game, R.id.plus_button);
        assertEquals(1001, (int) Paper.book().read("MONEY"));
        click(game, R.id.minus_button);
        assertEquals("1000$ ", text(game, R.id.progress_text_view));
        assertEquals(1000, (int) Paper.book().read("MONEY"));

        // With MONEY at 0, a plus tap shows 1000 rather than 1 and opens a dialog that its OK
        // button dismisses.
        Paper.book().write("MONEY", 0);
        game = game(MenuActivity.GAME_TYPE.GREECE);
        click(game, R.id.plus_button);
        assertEquals("1000$ ", text(game, R.id.progress_text_view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.add_money_button_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payTableShowsTheThemesTwoPagesAndInfoOpensTheGeneralScreen() {
        for (MenuActivity.GAME_TYPE level : MenuActivity.GAME_TYPE.values()) {
            GameActivity game = game(level);
            click(game, R.id.pay_table_button);
            Intent next = shadowOf(game).getNextStartedActivity();
            assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
            // The pay table passes the game's level on, so InfoActivity can choose that theme's
            // pages.
            assertEquals(level, next.getSerializableExtra("level"));

            InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
            ImageView page = info.findViewById(R.id.info_page);
            int first = shadowOf(page.getDrawable()).getCreatedFromResId();
            // Next page toggles between two pages: the first tap shows a different info_page_
            // drawable, the second returns to the first.
            info.findViewById(R.id.next_page).performClick();
            idle();
            int second = shadowOf(page.getDrawable()).getCreatedFromResId();
            assertTrue(game.getResources().getResourceEntryName(second).startsWith("info_page_"));
            assertFalse(first == second);
            info.findViewById(R.id.next_page).performClick();
            idle();
            assertEquals(first, shadowOf(page.getDrawable()).getCreatedFromResId());
            info.findViewById(R.id.back_button).performClick();
            assertTrue(info.isFinishing());

            // The info icon in the game opens the same general screen as the menu's info icon.
            click(game, R.id.info_image_view);
            assertEquals(InfoActivityAll.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void exitAsksThenStoresTheBalanceAndReturnsToTheMenu() {
        // From 0, the plus tap sets the balance to 1000 as in the refill test, so confirming exit
        // must store 1000.
        Paper.book().write("MONEY", 0);
        GameActivity game = game(MenuActivity.GAME_TYPE.EGYPT);
        click(game, R.id.plus_button);
        click(game, R.id.exit_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog; the game keeps running.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // The back key leads to the same confirmation dialog as the exit button.
        game.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals(1000, (int) Paper.book().read("MONEY"));
        assertTrue(game.isFinishing());
        // Confirming exit both finishes the game and explicitly starts MenuActivity.
        assertEquals(MenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
