/*
 * Robolectric tests that drive LoginActivity through its views against a local stub login server.
 * Each test points APP_ENV at the stub, performs UI actions, then polls the main looper until the
 * background request's posted result shows up as a started activity, a toast or a dialog. Helpers
 * launch and fill the form, click login, wait with a timeout and check the next started screen by
 * simple class name.
 */
package com.galmetra.android.defaults.uc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.els.widget.TbcShowDialog;
import com.galmetra.android.defaults.uc.util.AppClientInfoUtil;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stubs.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each test gets a fresh stub that tearDown stops, so tests don't share server state.
     */
    private LoginServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoginServer(0);
        // The URL is built from getPort, so it matches the port the stub reports. The trailing
        // slash is required because LoginPresenter appends paths directly.
        TbcSharedpreferences.save("APP_ENV", "http://localhost:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoginActivity launch(Intent intent, String... namePassword) {
        // setup drives the activity through creation and resume, so views are bound and any stored
        // user has been applied before fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Without a name and password, the fields keep whatever the activity filled in itself,
        // such as a remembered user.
        if (namePassword.length > 0) {
            activity.mUsernameEdittext.setText(namePassword[0]);
            activity.mPasswordEdittext.setText(namePassword[1]);
        }
        return activity;
    }

    private static LoginActivity clickLogin(String loginName, String password) {
        LoginActivity activity = launch(null, loginName, password);
        activity.mLoginBtn.performClick();
        return activity;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, about five seconds in all. Each round idles the main
        // looper so Handler posts from worker threads run. The final assert fails the test on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent opened(Activity activity, String screen) throws InterruptedException {
        // Peeking waits without consuming the intent; getNextStartedActivity then takes it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The greedy pattern strips everything up to the last dot, so a.b.WelcomeActivity becomes
        // WelcomeActivity.
        assertEquals(screen, intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        return intent;
    }

    private static void toasted(Object text) throws InterruptedException {
        // An Integer is treated as a string resource id; any other value as literal text, such as
        // a message from the server.
        String expected = text instanceof Integer ? RuntimeEnvironment.getApplication().getString((Integer) text) : (String) text;
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void clickDialogConfirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSavesUserForNextLaunch() throws Exception {
        LoginActivity activity = launch(null, "alice", "alice123");
        activity.mRememberPwCheckbox.setChecked(true);
        // Submits from the keyboard action rather than the button. Because remember is checked,
        // the next launch is expected to prefill the password.
        activity.mPasswordEdittext.onEditorAction(6); // IME_ACTION_DONE
        assertEquals("alice123", opened(activity, "WelcomeActivity").getStringExtra(LoginActivity.PASSWORD));
        LoginActivity next = launch(null);
        assertEquals("alice123", next.mPasswordEdittext.getText().toString());
        // A replaced drawable shows ImageLoader finished fetching the stored face URL.
        waitUntil(() -> shadowOf(next.mUserFaceIv.getDrawable()).getCreatedFromResId() != R.drawable.login_default_header); // 头像从服务器加载
    }

    @Test
    public void typingUpdatesIconsAndButtons() {
        LoginActivity activity = launch(null, "alice", "alice123");
        assertTrue(activity.mFastLoginBtn.isEnabled());
        View field = activity.mPasswordEdittext; // 点清除图标
        // A release two pixels from the right edge lands on the clear icon and empties the
        // password. The test then expects a disabled icon and button.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 2, 5, 0));
        assertEquals(R.drawable.uc_login_password_icon_disabled, shadowOf(activity.mPasswordIconIv.getDrawable()).getCreatedFromResId());
        assertFalse(activity.mLoginBtn.isEnabled());

        // When a validate code is passed in, login stays disabled until the typed code matches it.
        activity = launch(new Intent().putExtra(LoginActivity.VALIDATE_CODE_KEY, "AB12"), "alice", "alice123");
        assertFalse(activity.mLoginBtn.isEnabled());
        activity.mVerificationEdittext.setText("AB12");
        assertTrue(activity.mLoginBtn.isEnabled());
    }

    @Test
    public void eyeTogglesPasswordVisibility() {
        LoginActivity activity = launch(null);
        activity.mViewPwBtn.performClick();
        assertFalse(activity.mPasswordEdittext.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.mViewPwBtn.performClick();
        assertTrue(activity.mPasswordEdittext.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void fastLoginAndVerificationCode() throws Exception {
        LoginActivity activity = launch(null, "alice", "alice123");
        activity.mFastLoginBtn.performClick();
        opened(activity, "FastModeIndexActivity");

        LoginActivity coded = launch(null, "alice", "alice123");
        coded.mVerificationImg.performClick();
        waitUntil(() -> coded.mVerificationLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverDecidesOutcomes() throws Exception {
        // Relies on the stub's accounts. A wrong password shows the server's message. Retrying
        // with the on-screen code in lowercase is expected to succeed.
        LoginActivity activity = clickLogin("alice", "wrong");
        toasted("用户名或密码错误");
        activity.mPasswordEdittext.setText("alice123");
        activity.mVerificationEdittext.setText(ReflectionHelpers.<String>getField(activity, "validateCode").toLowerCase());
        activity.mLoginBtn.performClick();
        opened(activity, "WelcomeActivity");
        clickLogin("bob", "bob123");
        // This account is expected to end in a TbcShowDialog rather than a navigation.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TbcShowDialog);
        opened(clickLogin("carol", "carol123"), "FirstModifyPwdActivity");
        // After the device id changes, the same account is expected to reach the login-override
        // screen.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        opened(clickLogin("alice", "alice123"), "LoginOverrideActivity");
        // With the stub stopped, post fails and the view shows the unreachable message.
        server.stop();
        clickLogin("alice", "alice123");
        toasted(R.string.login_server_unreachable);
    }

    @Test
    public void offlineLoginChecksLastUser() throws Exception {
        // A null active network makes NetUtils report offline, sending login down the offline
        // checks.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
        clickLogin("alice", "");
        toasted(R.string.login_input_password);
        clickLogin("alice", "alice123");
        toasted(R.string.login_first_and_have_no_network);
        // 密码 alice123 用 DesEncrypt 加密
        TbcSharedpreferences.save("CURRENTUSER", "{\"corpCode\":\"democorp\",\"loginName\":\"alice\",\"password\":\"USaokayUWApU4SeMqXIVkL==\"}");
        clickLogin("bob", "alice123");
        toasted(R.string.login_no_network_and_userinfo_change);
        clickLogin("alice", "wrong");
        toasted(R.string.login_pwd_not_same_as_last);
        LoginActivity activity = clickLogin("alice", "alice123");
        // The offline confirmation is expected to dim the window behind it; confirming opens the
        // offline index with the offline login method extra.
        assertTrue((ShadowDialog.getLatestDialog().getWindow().getAttributes().flags & 2) != 0); // FLAG_DIM_BEHIND
        clickDialogConfirm();
        assertEquals("login_method_offline", opened(activity, "DmIndexActivity").getStringExtra("login_method"));
    }

    @Test
    public void failureHandedIn() throws Exception {
        // Errors arrive through the LOGINFAILURE extra. This code is expected to show a dialog
        // with its cancel button hidden, while other codes toast the message.
        launch(new Intent().putExtra(LoginActivity.LOGINFAILURE, new AppErrorInfo("20002", "")));
        assertEquals(View.GONE, ((TbcShowDialog) ShadowDialog.getLatestDialog()).cancelBtn.getVisibility());
        launch(new Intent().putExtra(LoginActivity.LOGINFAILURE, new AppErrorInfo("10001", "wrong")));
        toasted("wrong");
    }

    @Test
    public void resetPasswordOpensCheckAccount() throws Exception {
        LoginActivity activity = launch(null, "alice", "");
        activity.mResetPwBtn.performClick();
        // The typed login name is expected to travel in the LOGIN_NAME extra.
        assertEquals("alice", opened(activity, "ResetPwCheckAccountActivity").getStringExtra("LOGIN_NAME"));
    }

    @Test
    public void hiddenSwitches() throws Exception {
        // The special name opens the environment list, and picking item 1 stores its URL.
        // Returning the result refills the username from CURRENTUSER, and typing the second
        // special name opens debug config.
        TbcSharedpreferences.save("CURRENTUSER", "{\"loginName\":\"alice\"}");
        LoginActivity activity = launch(null, "ipconfig", "");
        Intent intent = opened(activity, "AppEnvListActivity");
        AppEnvListActivity envList = Robolectric.buildActivity(AppEnvListActivity.class, intent).setup().get();
        shadowOf(envList.getListView()).performItemClick(1);
        assertEquals("http://localhost:8081/", TbcSharedpreferences.get("APP_ENV", ""));
        shadowOf(activity).receiveResult(intent, shadowOf(envList).getResultCode(), null);
        assertEquals("alice", activity.mUsernameEdittext.getText().toString());
        activity.mUsernameEdittext.setText("cloudDebug");
        opened(activity, "DebugConfigActivity");
    }

    @Test
    public void backKeyAsksBeforeExit() {
        LoginActivity activity = launch(null);
        // Back is expected to show the exit dialog instead of finishing; only confirm finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        clickDialogConfirm();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void layoutListenerScrollsBackWithoutKeyboard() {
        LoginActivity activity = launch(null);
        // A layout pass with no keyboard shown is expected to scroll the main layout back to the
        // top.
        activity.mMainLayout.scrollTo(0, 300);
        activity.mMainLayout.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, activity.mMainLayout.getScrollY());
    }

    @Test
    public void appClientInfoCarriesDeviceAndAccessId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        TbcSharedpreferences.save("UC_LOGIN_ACCESS_ID", "17democorp");
        String json = new Gson().toJson(AppClientInfoUtil.getAppClientInfo());
        // Checks the field order and fixed values; deviceInfo only needs to be non-empty, since
        // the model name varies.
        assertTrue(json, json.matches("\\{\"appId\":\"bjxy\",\"deviceId\":\"device-a\",\"osVersion\":\"15\",\"deviceInfo\":\".+\",\"osFlag\":\"and\","
                + "\"terminal\":\"APP_ANDROID\",\"clientVersion\":\"1.0\",\"accessLoginId\":\"17democorp\"}"));
    }
}
