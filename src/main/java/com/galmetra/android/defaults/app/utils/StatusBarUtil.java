/*
 * Makes the given activity's status bar fully transparent by setting its window's status bar
 * color.
 */
package com.galmetra.android.defaults.app.utils;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
