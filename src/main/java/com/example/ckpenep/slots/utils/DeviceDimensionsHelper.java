package com.example.ckpenep.slots.utils;

import android.content.Context;

public class DeviceDimensionsHelper {

    /**
     * Converts a size in dp to pixels for the display's density.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
