/*
 * Returns a new list of the eight Egypt drawable ids on each call, in fixed order, so a caller may
 * change its copy freely.
 */
package com.example.ckpenep.slots.factories.icons;

import com.example.ckpenep.slots.R;

import java.util.ArrayList;

public class EgyptFactory implements GUIFactory {
    public EgyptFactory() {
    }

    public ArrayList<Integer> getIcons() {
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.ic_egypr_icon1);
        icons.add(R.drawable.ic_egypr_icon2);
        icons.add(R.drawable.ic_egypr_icon3);
        icons.add(R.drawable.ic_egypr_icon4);
        icons.add(R.drawable.ic_egypr_icon5);
        icons.add(R.drawable.ic_egypr_icon6);
        icons.add(R.drawable.ic_egypr_icon7);
        icons.add(R.drawable.ic_egypr_icon8);
        return icons;
    }
}
