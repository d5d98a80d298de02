/*
 * Computes a win for the Egypt icon set by multiplying the stake by a per-icon coefficient. The
 * coefficient comes from one of three tables, chosen by how many matching icons there are. Each
 * table maps a drawable id to a whole-number multiplier that rises from three to five matches.
 */
package com.example.ckpenep.slots.factories.coefficient;

import com.example.ckpenep.slots.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EgyptGameFactory implements IGameFactory {

    // Коэфициенты для трех совпадений
    private HashMap<Integer, Integer> threeInLineCoefficients = new HashMap<Integer, Integer>(){{
        // Keys must be this set's drawable ids; an id with no entry makes get return null, and
        // unboxing that null for the multiplication throws NullPointerException.
        put(R.drawable.ic_egypr_icon1,1);
        put(R.drawable.ic_egypr_icon2,1);
        put(R.drawable.ic_egypr_icon3,1);
        put(R.drawable.ic_egypr_icon4,2);
        put(R.drawable.ic_egypr_icon5,2);
        put(R.drawable.ic_egypr_icon6,3);
        put(R.drawable.ic_egypr_icon7,3);
        put(R.drawable.ic_egypr_icon8,5);
    }};

    // Коэфициенты для четырех совпадений

    private HashMap<Integer, Integer> fourInLineCoefficients = new HashMap<Integer, Integer>(){{
        put(R.drawable.ic_egypr_icon1,2);
        put(R.drawable.ic_egypr_icon2,2);
        put(R.drawable.ic_egypr_icon3,2);
        put(R.drawable.ic_egypr_icon4,4);
        put(R.drawable.ic_egypr_icon5,4);
        put(R.drawable.ic_egypr_icon6,6);
        put(R.drawable.ic_egypr_icon7,6);
        put(R.drawable.ic_egypr_icon8,10);
    }};

    // Коэфициенты для пяти совпадений
    private HashMap<Integer, Integer> fiveInLineCoefficients = new HashMap<Integer, Integer>(){{
        put(R.drawable.ic_egypr_icon1,4);
        put(R.drawable.ic_egypr_icon2,4);
        put(R.drawable.ic_egypr_icon3,4);
        put(R.drawable.ic_egypr_icon4,6);
        put(R.drawable.ic_egypr_icon5,6);
        put(R.drawable.ic_egypr_icon6,9);
        put(R.drawable.ic_egypr_icon7,9);
        put(R.drawable.ic_egypr_icon8,15);
    }};

    @Override
    public int sumResult(ArrayList<Integer> icons, int rate) {
        /** Если три совпадения **/
        if(icons.size() == 3){
            // Only the first id is looked up; with rate 10, three of ic_egypr_icon8 give 10 * 5 =
            // 50.
            rate = rate * threeInLineCoefficients.get(icons.get(0));
        }
        /** Если четыре совпадения **/
        else if(icons.size() == 4){
            // With rate 10, four of ic_egypr_icon4 give 10 * 4 = 40.
            rate =  rate * fourInLineCoefficients.get(icons.get(0));
        }
        /** Если пять совпадений **/
        else if(icons.size() == 5){
            rate =  rate * fiveInLineCoefficients.get(icons.get(0));
        }

        // Any size other than 3, 4 or 5, empty included, skips every branch and returns the stake
        // unchanged.
        return rate;
    }

}
