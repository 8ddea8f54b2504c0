/*
 * Resolves string resources through the Application singleton, so no Context is needed, but it
 * works only after the Application's onCreate has run.
 */
package com.galmetra.android.defaults.app.utils;

import com.galmetra.android.defaults.MainApplication;

public class ResourcesUtils {

    public static String getString(int resId) {
        return MainApplication.getInstance().getString(resId);
    }
}
