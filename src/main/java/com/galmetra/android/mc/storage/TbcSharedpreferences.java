/*
 * Static wrapper over one private SharedPreferences file of string values. init must run first, as
 * MainApplication does in onCreate, or get and save hit a null reference. save writes to disk
 * asynchronously, but get sees the new value immediately.
 */
package com.galmetra.android.mc.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class TbcSharedpreferences {

    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("tbc", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static void save(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
