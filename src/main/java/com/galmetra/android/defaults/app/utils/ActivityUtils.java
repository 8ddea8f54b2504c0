/*
 * Shows short toasts from literal text or from a string resource id; the id overload resolves the
 * text and then delegates.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.widget.Toast;

public class ActivityUtils {

    public static void showShortToast(Context context, int resId) {
        showShortToast(context, context.getString(resId));
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
