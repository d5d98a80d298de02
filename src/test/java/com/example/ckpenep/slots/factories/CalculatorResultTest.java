/*
 * Checks CalculatorResult.sumResult on five-symbol lines. A run of three or more equal symbols
 * that includes the middle slot, index 2, pays the bet times a coefficient that depends on theme,
 * symbol and run length; any other line returns the bet with a minus sign. Slots are numbered 0 to
 * 4 in line order.
 */
package com.example.ckpenep.slots.factories;

import static org.junit.Assert.assertEquals;

import com.example.ckpenep.slots.R;
import com.example.ckpenep.slots.activities.MenuActivity;
import com.example.ckpenep.slots.factories.coefficient.GameMachine;
import com.example.ckpenep.slots.models.Slot;
import com.example.ckpenep.slots.utils.NotImplementedException;

import java.util.ArrayList;

import org.junit.Test;

public class CalculatorResultTest {

    private static final int A = R.drawable.ic_greece_icon8;
    private static final int B = R.drawable.ic_greece_icon1;
    private static final int C = R.drawable.ic_greece_icon2;

    private static ArrayList<Slot> line(int... images) {
        ArrayList<Slot> line = new ArrayList<>();
        for (int i = 0; i < images.length; i++) line.add(new Slot(i, images[i]));
        return line;
    }

    private static int greece(int bet, int... images) {
        return new CalculatorResult(MenuActivity.GAME_TYPE.GREECE).sumResult(line(images), bet);
    }

    @Test
    public void threeFourAndFiveInARowFromTheMiddlePayTheBetTimesTheThemesCoefficient() {
        // Greece symbol A at bet 3: three in a row pays 15 (5 × 3), four pay 30 (10 × 3), five pay
        // 45 (15 × 3), wherever the run sits as long as it covers index 2.
        assertEquals(15, greece(3, B, A, A, A, C));
        assertEquals(15, greece(3, A, A, A, B, A));
        assertEquals(15, greece(3, B, C, A, A, A));
        assertEquals(30, greece(3, A, A, A, A, B));
        assertEquals(30, greece(3, B, A, A, A, A));
        assertEquals(45, greece(3, A, A, A, A, A));
        // Three of B pay only 1 × 3 = 3, so the coefficient depends on the symbol.
        assertEquals(3, greece(3, B, B, B, C, A));

        int scan = R.drawable.ic_scan_icon4;
        // At bet 10, three of this Scandinavia symbol pay 20 and five of this Egypt symbol pay 90.
        assertEquals(20, new CalculatorResult(MenuActivity.GAME_TYPE.SCANDINAVIA).sumResult(line(scan, scan, scan, B, C), 10));
        int egypt = R.drawable.ic_egypr_icon6;
        assertEquals(90, new CalculatorResult(MenuActivity.GAME_TYPE.EGYPT).sumResult(line(egypt, egypt, egypt, egypt, egypt), 10));
    }

    @Test
    public void aRunBrokenNextToTheMiddleOrShorterThanThreeCostsTheBet() {
        // A run of two next to the middle, a middle symbol that breaks the run, and no run at all
        // each return −3.
        assertEquals(-3, greece(3, A, B, A, A, C));
        assertEquals(-3, greece(3, A, A, B, A, A));
        assertEquals(-3, greece(3, C, A, A, B, A));
        assertEquals(-3, greece(3, A, B, C, A, B));
    }

    @Test(expected = NotImplementedException.class)
    public void aGameWithoutATypeHasNoPayoutTable() {
        // A null game type makes getFactory throw NotImplementedException instead of returning a
        // payout table.
        new GameMachine(null).getFactory();
    }
}
