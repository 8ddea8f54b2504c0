/*
 * Holds the process-wide Application instance and reads the stored current user and
 * remember-password flag from the shared preferences store. onCreate initializes that store, so
 * these getters only work once the Application has been created.
 */
package com.galmetra.android.defaults;

import android.app.Application;

import com.google.gson.Gson;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class MainApplication extends Application {

    /**
     * Set in onCreate and never cleared; it stays null until the framework creates the
     * Application.
     */
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TbcSharedpreferences.init(this);
    }

    /**
     * With nothing stored, the empty default reaches Gson, which yields null, so callers such as
     * getFaceUrl must handle a null user.
     */
    public static UserInfo getUserInfo() {
        return new Gson().fromJson(TbcSharedpreferences.get("CURRENTUSER", ""), UserInfo.class);
    }

    public static boolean isIsRememberPassword() {
        return Boolean.parseBoolean(TbcSharedpreferences.get("REMEMBER_PASSWORD", "false"));
    }

    public static String getFaceUrl() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getFaceUrl();
    }
}
