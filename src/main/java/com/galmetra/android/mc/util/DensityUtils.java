/*
 * Returns the display height in pixels from the current resources' display metrics.
 */
package com.galmetra.android.mc.util;

import android.content.Context;

public class DensityUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
