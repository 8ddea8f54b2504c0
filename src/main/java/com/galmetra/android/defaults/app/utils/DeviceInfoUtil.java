/*
 * Reads device details fresh on each call, with no caching: the Settings.Secure ANDROID_ID, the OS
 * release string and the model name.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceInfo() {
        return Build.MODEL;
    }
}
