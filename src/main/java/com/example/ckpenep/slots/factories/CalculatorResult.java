package com.example.ckpenep.slots.factories;

import com.example.ckpenep.slots.activities.MenuActivity;
import com.example.ckpenep.slots.factories.coefficient.GameMachine;
import com.example.ckpenep.slots.factories.coefficient.IGameFactory;
import com.example.ckpenep.slots.models.Slot;

import java.util.ArrayList;

public class CalculatorResult {

    private IGameFactory gameMachine;

    public CalculatorResult(MenuActivity.GAME_TYPE game) {
        gameMachine = new GameMachine(game).getFactory();
    }

    /**
     * Returns the factory payout for three or more matches, otherwise minus the bet. For example,
     * a bet of 10 with no line returns -10.
     */
    public int sumResult(ArrayList<Slot> slots, int bet) {
        ArrayList<Integer> icons = getMatches(slots);
        /** Если сумма совпадений большое, чем 2 **/
        if (icons.size() > 2) {
            /** Расчитываем победу **/
            return gameMachine.sumResult(icons, bet);
        } else {
            return -bet;
        }

    }

    /**
     * Needs at least five slots, with index 2 as the centre. A match counts only while it runs
     * unbroken outward from the centre, so the list holds 1 to 5 equal ids.
     */
    private ArrayList<Integer> getMatches(ArrayList<Slot> slots) {
        ArrayList<Integer> list = new ArrayList<>();
        /** Получаем центральное изображение **/
        int firstRect = slots.get(2).getImageId();
        list.add(firstRect);
        /** Если следующее изображение такое же**/
        if (firstRect == slots.get(1).getImageId()) {
            list.add(slots.get(1).getImageId());
            /** То следующее ниже такое же **/
            if (firstRect == slots.get(0).getImageId()) {
                list.add(slots.get(0).getImageId());
            }
        }
        /** то же самое для 4 и 5 ячеек **/
        /** Если следующее изображение такое же**/
        if (firstRect == slots.get(3).getImageId()) {
            list.add(slots.get(3).getImageId());
            /** И следующее за ним такое же **/
            if (firstRect == slots.get(4).getImageId()) {
                list.add(slots.get(4).getImageId());
            }
        }

        // Fewer than three matches come back as an empty list.
        return list.size() > 2 ? list : new ArrayList<Integer>();
    }
}
