/*
 * Drives login for a LoginView. It builds request parameters and POSTs them as JSON on a
 * background thread to the base URL stored under APP_ENV, or else the first configured
 * environment. The reply is handled back on the main thread. A successful login stores the user
 * with a DES-encrypted password plus the remember flag, then routes the view by error code.
 * Validate-code refresh uses the same post path and decrypts the returned code before handing it
 * over.
 */
package com.galmetra.android.defaults.uc.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.AESUtil;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.uc.util.AppClientInfoUtil;
import com.galmetra.android.defaults.uc.view.LoginView;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class LoginPresenter {

    private LoginView mView;
    /**
     * One Gson instance serves request encoding on the worker thread and response parsing on the
     * main thread; Gson is thread-safe, so sharing it is allowed.
     */
    private Gson gson = new Gson();

    public LoginPresenter(LoginView view) {
        mView = view;
    }

    /**
     * login and fastLogin send identical requests; the flag only changes where a plain success
     * navigates.
     */
    public void login(String corpCode, String loginName, String password, boolean isRememberPassword) {
        doLogin(corpCode, loginName, password, isRememberPassword, false);
    }

    public void fastLogin(String corpCode, String loginName, String password, boolean isRememberPassword) {
        doLogin(corpCode, loginName, password, isRememberPassword, true);
    }

    public void refreshValidateCode(String accessLoginId) {
        // If the server cannot be reached, post reports it through handleLoginError, not
        // refreshValidateCode. A verify code that fails to decrypt reaches the view as null.
        post("uc/validateCode", Collections.singletonMap("accessLoginId", accessLoginId), new Callback() {
            @Override
            public void onResult(AppErrorInfo result, String json) {
                mView.refreshValidateCode(AESUtil.decode(result.getVerifyCode()));
            }
        });
    }

    private void doLogin(final String corpCode, final String loginName, final String password, final boolean isRememberPassword, final boolean isFastLogin) {
        Map<String, Object> params = new HashMap<>();
        params.put("corpCode", corpCode);
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("validateCode", LoginActivity.VALIDATE_CODE_VALUE);
        // Gson serializes this object as a nested JSON object inside the request body.
        params.put("appClientInfo", AppClientInfoUtil.getAppClientInfo());
        post("uc/login", params, new Callback() {
            @Override
            public void onResult(AppErrorInfo result, String json) {
                String errorCode = result.getErrorCode();
                // Two codes count as a successful login: null, and 20004, which still needs the
                // user saved because it goes on to the override screen. A reply of 20003 saves
                // nothing and only routes to the password-change screen.
                if (errorCode == null || "20004".equals(errorCode)) {//登录成功，保存用户
                    // The whole reply is mapped again as UserInfo, so user fields sit in the same
                    // top-level JSON object as errorCode.
                    UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                    // The password the user typed replaces any password in the reply and is stored
                    // as Base64 DES ciphertext.
                    userInfo.setPassword(DesEncrypt.encrypt(password, "YOUR_PASSWORD_KEY"));
                    TbcSharedpreferences.save("CURRENTUSER", gson.toJson(userInfo));
                    // Stored as the text "true" or "false", which
                    // MainApplication.isIsRememberPassword parses back.
                    TbcSharedpreferences.save("REMEMBER_PASSWORD", String.valueOf(isRememberPassword));
                }
                // The 20004 and 20003 branches must come before the generic non-null check, or
                // those codes would be reported as plain errors.
                if ("20004".equals(errorCode)) {//上次在其他设备登录
                    mView.navigateToLoginOverrideActivity();
                } else if ("20003".equals(errorCode)) {//首次登录需修改密码
                    mView.navigationToFirstModifyPwdActivity(corpCode, loginName, password);
                } else if (errorCode != null) {
                    mView.handleLoginError(result);
                } else if (isFastLogin) {
                    mView.navigateToFastLoginActivity();
                } else {
                    mView.navigateToLoadingActivity(corpCode, loginName, password, isRememberPassword);
                }
            }
        });
    }

    /**
     * Handlers receive both the parsed error fields and the raw JSON, so they can map the same
     * body again into other types.
     */
    private interface Callback {
        void onResult(AppErrorInfo result, String json);
    }

    //后台线程POST，结果回到主线程
    private void post(final String path, final Map<String, Object> params, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    String server = MainApplication.getInstance().getResources().getStringArray(R.array.app_env_list)[0];
                    URLConnection connection = new URL(TbcSharedpreferences.get("APP_ENV", server) + path).openConnection();
                    // Enabling output makes the connection send a body, which for HTTP switches
                    // the request method to POST.
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(gson.toJson(params).getBytes("UTF-8"));
                    // The \A delimiter makes Scanner return the whole body as one token. An empty
                    // body throws NoSuchElementException, caught like a connection failure, so
                    // json stays null.
                    json = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    //连不上服务器
                }
                // Copied into a final local so the main-thread Runnable can capture it.
                final String result = json;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            // Connection failures, HTTP error statuses (getInputStream throws for
                            // them) and empty bodies all arrive here as an error with a null code
                            // and the unreachable message.
                            mView.handleLoginError(new AppErrorInfo(null, MainApplication.getInstance().getString(R.string.login_server_unreachable)));
                        } else {
                            callback.onResult(gson.fromJson(result, AppErrorInfo.class), result);
                        }
                    }
                });
            }
        }).start();
    }
}
