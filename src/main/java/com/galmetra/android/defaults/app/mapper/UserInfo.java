/*
 * Gson-mapped record of the logged-in user, with fields filled from JSON by name. Only the
 * password is reassigned, to an encrypted form before storing.
 */
package com.galmetra.android.defaults.app.mapper;

public class UserInfo {

    private String corpCode;
    private String loginName;
    private String password;
    private String faceUrl;

    public String getCorpCode() {
        return corpCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
