/*
 * Maps a game type to its payout calculator, building a new calculator on each getFactory call.
 */
package com.example.ckpenep.slots.factories.coefficient;

import com.example.ckpenep.slots.activities.MenuActivity;
import com.example.ckpenep.slots.utils.NotImplementedException;

public class GameMachine {
    private MenuActivity.GAME_TYPE type;

    public GameMachine(MenuActivity.GAME_TYPE type) {
        this.type = type;
    }

    public IGameFactory getFactory() {
        IGameFactory factory;
        if (this.type == MenuActivity.GAME_TYPE.EGYPT)
            factory = new EgyptGameFactory();
        else if (this.type == MenuActivity.GAME_TYPE.SCANDINAVIA)
            factory = new ScanGameFactory();
        else if (this.type == MenuActivity.GAME_TYPE.GREECE)
            factory = new GreeceGameFactory();
        else {
            // Any other type, null included, reaches this branch and throws instead of returning a
            // calculator.
            throw new NotImplementedException();
        }

        return factory;
    }
}
