/*
 * Maps matched icon ids and a stake to a payout amount.
 */
package com.example.ckpenep.slots.factories.coefficient;

import java.util.ArrayList;

public interface IGameFactory {
    int sumResult(ArrayList<Integer> icons, int rate);
}
