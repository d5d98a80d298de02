/*
 * Returns a new list holding the eight Greece drawable ids, always in the same order, built fresh
 * per call.
 */
package com.example.ckpenep.slots.factories.icons;

import com.example.ckpenep.slots.R;

import java.util.ArrayList;

public class GreeceFactory implements GUIFactory {
    public GreeceFactory() {
    }

    public ArrayList<Integer> getIcons() {
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.ic_greece_icon1);
        icons.add(R.drawable.ic_greece_icon2);
        icons.add(R.drawable.ic_greece_icon3);
        icons.add(R.drawable.ic_greece_icon4);
        icons.add(R.drawable.ic_greece_icon5);
        icons.add(R.drawable.ic_greece_icon6);
        icons.add(R.drawable.ic_greece_icon7);
        icons.add(R.drawable.ic_greece_icon8);
        return icons;
    }
}
