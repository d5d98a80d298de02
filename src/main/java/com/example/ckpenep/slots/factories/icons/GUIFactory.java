/*
 * Supplies the list of drawable ids one icon family offers.
 */
package com.example.ckpenep.slots.factories.icons;

import java.util.ArrayList;

public interface GUIFactory {
    ArrayList<Integer> getIcons();
}
