/*
 * Maps a game type to its icon family, creating a new family object each time getFactory is
 * called.
 */
package com.example.ckpenep.slots.factories.icons;

import com.example.ckpenep.slots.activities.MenuActivity;

public class SlotFamilyFactory {
    private MenuActivity.GAME_TYPE type;

    public SlotFamilyFactory(MenuActivity.GAME_TYPE type) {
        this.type = type;
    }

    public GUIFactory getFactory() {
        GUIFactory factory;
        // Any other type, null included, falls back to the Egypt icons instead of failing.
        if (this.type == MenuActivity.GAME_TYPE.EGYPT)
            factory = new EgyptFactory();
        else if (this.type == MenuActivity.GAME_TYPE.SCANDINAVIA)
            factory = new ScanFactory();
        else if (this.type == MenuActivity.GAME_TYPE.GREECE)
            factory = new GreeceFactory();
        else
            factory = new EgyptFactory();

        return factory;
    }

}
