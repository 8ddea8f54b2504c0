/*
 * Builds a new client descriptor on each call, filling it with a fixed app id, device and OS
 * details from DeviceInfoUtil, fixed Android platform markers, the installed version name and a
 * stored login access id.
 */
package com.galmetra.android.defaults.uc.util;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.utils.DeviceInfoUtil;
import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.AppInfoUtil;

/**
 * App客户端信息utils类
 *
 */
public class AppClientInfoUtil {

    /**
     * 用于接口传输设备的配置信息
     *
     * @return AppClientInfo类
     */
    public static AppClientInfo getAppClientInfo() {
        AppClientInfo appClientInfo = new AppClientInfo();
        appClientInfo.setAppId("bjxy");
        // Uses the MainApplication singleton as context, as the client version lookup below also
        // does.
        appClientInfo.setDeviceId(DeviceInfoUtil.getDeviceId(MainApplication.getInstance()));
        appClientInfo.setOsVersion(DeviceInfoUtil.getPhoneOsVersion());
        appClientInfo.setDeviceInfo(DeviceInfoUtil.getDeviceInfo());
        appClientInfo.setOsFlag("and");  //Android取值为and
        appClientInfo.setTerminal("APP_ANDROID"); //Android上传值为APP_ANDROID
        appClientInfo.setClientVersion(AppInfoUtil.getVersionName(MainApplication.getInstance()));
        // Reads the UC_LOGIN_ACCESS_ID preference, passing an empty string as the default value.
        appClientInfo.setAccessLoginId(TbcSharedpreferences.get("UC_LOGIN_ACCESS_ID",""));
        return appClientInfo;
    }

}
