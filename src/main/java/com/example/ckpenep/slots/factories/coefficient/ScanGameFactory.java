/*
 * Computes a win for the Scan icon set: the number of matched icons picks one of three coefficient
 * tables, and the stake is multiplied by the entry for the first matched id.
 */
package com.example.ckpenep.slots.factories.coefficient;

import com.example.ckpenep.slots.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ScanGameFactory implements IGameFactory {
    private HashMap<Integer, Integer> threeInLineCoefficients = new HashMap<Integer, Integer>(){{
        // An id not in a table yields a null entry, and unboxing it for the multiplication throws
        // NullPointerException.
        put(R.drawable.ic_scan_icon1,1);
        put(R.drawable.ic_scan_icon2,1);
        put(R.drawable.ic_scan_icon3,1);
        put(R.drawable.ic_scan_icon4,2);
        put(R.drawable.ic_scan_icon5,2);
        put(R.drawable.ic_scan_icon6,3);
        put(R.drawable.ic_scan_icon7,3);
        put(R.drawable.ic_scan_icon8,5);
    }};

    private HashMap<Integer, Integer> fourInLineCoefficients = new HashMap<Integer, Integer>(){{
        put(R.drawable.ic_scan_icon1,2);
        put(R.drawable.ic_scan_icon2,2);
        put(R.drawable.ic_scan_icon3,2);
        put(R.drawable.ic_scan_icon4,4);
        put(R.drawable.ic_scan_icon5,4);
        put(R.drawable.ic_scan_icon6,6);
        put(R.drawable.ic_scan_icon7,6);
        put(R.drawable.ic_scan_icon8,10);
    }};

    private HashMap<Integer, Integer> fiveInLineCoefficients = new HashMap<Integer, Integer>(){{
        put(R.drawable.ic_scan_icon1,4);
        put(R.drawable.ic_scan_icon2,4);
        put(R.drawable.ic_scan_icon3,4);
        put(R.drawable.ic_scan_icon4,6);
        put(R.drawable.ic_scan_icon5,6);
        put(R.drawable.ic_scan_icon6,9);
        put(R.drawable.ic_scan_icon7,9);
        put(R.drawable.ic_scan_icon8,15);
    }};

    @Override
    public int sumResult(ArrayList<Integer> icons, int rate) {

        if(icons.size() == 3){
            rate = rate * threeInLineCoefficients.get(icons.get(0));
        }
        else if(icons.size() == 4){
            rate =  rate * fourInLineCoefficients.get(icons.get(0));
        }
        else if(icons.size() == 5){
            // With rate 10, five of ic_scan_icon6 give 10 * 9 = 90.
            rate =  rate * fiveInLineCoefficients.get(icons.get(0));
        }

        // Sizes other than 3, 4 or 5 return the stake unchanged.
        return rate;
    }

}
