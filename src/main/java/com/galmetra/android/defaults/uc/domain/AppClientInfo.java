/*
 * Write-only Gson payload describing the client app and device, sent as a nested object with login
 * requests. It has setters only, and the test's expected JSON lists the fields in the order they
 * are declared here.
 */
package com.galmetra.android.defaults.uc.domain;

public class AppClientInfo {

    private String appId;
    private String deviceId;
    private String osVersion;
    private String deviceInfo;
    private String osFlag;
    private String terminal;
    private String clientVersion;
    private String accessLoginId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOsFlag(String osFlag) {
        this.osFlag = osFlag;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setAccessLoginId(String accessLoginId) {
        this.accessLoginId = accessLoginId;
    }
}
