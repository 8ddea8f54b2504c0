/*
 * Callbacks that LoginPresenter invokes on the main thread. One error sink serves both login and
 * code-refresh failures, the validate-code update may receive null, and the server's reply chooses
 * which navigation method runs.
 */
package com.galmetra.android.defaults.uc.view;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

public interface LoginView {

    void handleLoginError(AppErrorInfo errorInfo);

    void refreshValidateCode(String validateCode);

    void navigationToFirstModifyPwdActivity(String corpCode, String loginName, String password);

    void navigateToLoginOverrideActivity();

    void navigateToFastLoginActivity();

    void navigateToLoadingActivity(String corpCode, String loginName, String passWord, boolean isRemberPassword);
}
