/*
 * Returns this package's version name, or an empty string if the package lookup throws.
 */
package com.galmetra.android.mc.util;

import android.content.Context;

public class AppInfoUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
