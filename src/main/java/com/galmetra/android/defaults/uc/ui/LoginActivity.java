/*
 * Drives the login screen. It fills the fields from the stored user, enables the login and
 * fast-login buttons only while the required fields have text, and hands the credentials to the
 * presenter for an online login. With no network it instead checks the entry against the user
 * cached under CURRENTUSER and, after the user confirms, opens the offline screen. The presenter
 * answers through the view callbacks: these show errors, redraw the verification code or move on
 * to the next activity, finishing this one. validateCode is shared state, set from the launching
 * intent, from error replies and from refreshes, and randomVerificationImg shows or hides the code
 * row from it.
 */
package com.galmetra.android.defaults.uc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.AESUtil;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.dis.util.DensityUtil;
import com.galmetra.android.defaults.dm.ui.DmIndexActivity;
import com.galmetra.android.defaults.els.widget.TbcShowDialog;
import com.galmetra.android.defaults.index.ui.FastModeIndexActivity;
import com.galmetra.android.defaults.index.ui.LoginOverrideActivity;
import com.galmetra.android.defaults.uc.presenter.LoginPresenter;
import com.galmetra.android.defaults.uc.util.AppExitDialogUtil;
import com.galmetra.android.defaults.uc.util.VerificationUtil;
import com.galmetra.android.defaults.uc.view.LoginView;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.net.NetUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.DensityUtils;

/**
 * Serves as the LoginView for the LoginPresenter built in initPresenter; mPresenter, used below,
 * is inherited from the base activity.
 */
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {

    /**
     * Read from the launching intent's messageType and messageValue extras and passed on unchanged
     * to WelcomeActivity when login succeeds.
     */
    private String navigateType;
    private String navigateValue;
    /**
     * Current verification code text; when it is non-empty and not the literal "null", the code
     * row is shown and drawn from it.
     */
    private String validateCode;

    private VerificationUtil verificationUtil;//验证码util

    private boolean mIsPasswordVisible = false;//标记密码是否可见

    private boolean mIsRemberPassword;//记住密码

    private Context mContext;
    public final static String CORPCODE = "corpCode";
    public final static String LOGINNAME = "loginName";
    public final static String PASSWORD = "passWord";
    public final static String LOGINFAILURE = "fastLoginFailure";
    public final static String VALIDATE_CODE_KEY = "validateCodeKey";
    /**
     * Holds the last code the user typed; written before each login in handleLogin and
     * navigateToLoadingActivity, and reset to empty when the field is blank.
     */
    public static String VALIDATE_CODE_VALUE = "";

    /**
     * Corp code sent with every login, fast login, reset-password request and access id; the
     * corp-code field's text is not what gets sent.
     */
    private static final String corpCode = "democorp";

    @BindView(R.id.uc_login_corp_icon_iv)
    ImageView mCorpIconIv;
    @BindView(R.id.uc_login_name_icon_iv)
    ImageView mUserNameIconIv;
    @BindView(R.id.uc_login_password_edittext)
    EditTextWithClear mPasswordEdittext;
    @BindView(R.id.uc_login_corpcode_edittext)
    EditTextWithClear mCorpcodeEdittext;
    @BindView(R.id.uc_login_username_edittext)
    EditTextWithClear mUsernameEdittext;
    @BindView(R.id.uc_login_pw_icon_iv)
    ImageView mPasswordIconIv;
    @BindView(R.id.uc_login_verification_edittext)
    EditTextWithClear mVerificationEdittext;
    @BindView(R.id.uc_login_view_pw_btn)
    ImageView mViewPwBtn;
    @BindView(R.id.login_verification_img)
    ImageView mVerificationImg;
    @BindView(R.id.login_verification_layout)
    LinearLayout mVerificationLayout;
    @BindView(R.id.login_remember_pw_checkbox)
    CheckBox mRememberPwCheckbox;
    @BindView(R.id.login_reset_pw_btn)
    TextView mResetPwBtn;
    @BindView(R.id.login_main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.login_login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_fast_login_btn)
    TextView mFastLoginBtn;
    @BindView(R.id.login_user_face_iv)
    ImageView mUserFaceIv;

    /**
     * Cached copy of the persisted access id, read again from preferences on every
     * getAccessLoginId call.
     */
    private String accessLoginId;

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_login_activity);
        // initData runs before initView, so validateCode and mIsRemberPassword are set before the
        // checkbox and stored password are applied.
        initData();
        initView();
    }

    private void initData() {
        mContext = this;
        Intent intent = getIntent();
        // A failure passed in by the launcher is shown at once: error code 20002 gets a
        // single-button dialog with the login_forbidden_for_binding text, and any other code goes
        // through showErrorMessage.
        AppErrorInfo errorInfo = intent.getParcelableExtra(LOGINFAILURE);
        if (errorInfo != null) {
            if (String.valueOf(20002).equals(errorInfo.getErrorCode())) {
                TbcShowDialog dialog = new TbcShowDialog(this, ResourcesUtils.getString(R.string.login_forbidden_for_binding), "确定");
                dialog.show();
                // Cancel is hidden after show(), leaving only the confirm button, whose listener
                // only dismisses the dialog.
                dialog.cancelBtn.setVisibility(View.GONE);
                dialog.confirmBtn.setBackground(getResources().getDrawable(R.drawable.dis_shape_reward_btn));
                dialog.contentView.setPadding(DensityUtil.dip2px(LoginActivity.this, 40), 0, DensityUtil.dip2px(LoginActivity.this, 40), 0);
                dialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                showErrorMessage(errorInfo);
            }
        }
        navigateType = intent.getStringExtra("messageType");
        navigateValue = intent.getStringExtra("messageValue");
        validateCode = intent.getStringExtra(VALIDATE_CODE_KEY);
        // Shows or hides the verification row according to the code passed in the intent.
        randomVerificationImg();
        mIsRemberPassword = MainApplication.isIsRememberPassword();

    }

    private void initView() {
        // Loads the saved face image as a round picture, falling back to the default header
        // drawable.
        ImageLoader.setRoundImageView(mUserFaceIv, MainApplication.getFaceUrl(), R.drawable.login_default_header, this);
        // Each field watcher swaps its icon between enabled and disabled by whether the field has
        // any text, then re-evaluates the button state.
        mCorpcodeEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mCorpIconIv.setImageResource(R.drawable.uc_login_enterprise_icon_enabled);
                } else {
                    mCorpIconIv.setImageResource(R.drawable.uc_login_enterprise_icon_disabled);
                }
                // Only user name and password are passed for checking, so the corp-code text never
                // affects whether the buttons are enabled.
                checkInfoNotEmptyAndUpdateBtnState(mUsernameEdittext, mPasswordEdittext);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mUsernameEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mUserNameIconIv.setImageResource(R.drawable.uc_login_user_icon_enabled);
                } else {
                    mUserNameIconIv.setImageResource(R.drawable.uc_login_user_icon_disabled);
                }
                checkInfoNotEmptyAndUpdateBtnState(mUsernameEdittext, mPasswordEdittext);
                // The watcher runs on every change, so the moment the user name reads exactly one
                // of the two keywords, a configuration screen opens.
                switchEnv(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPasswordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mPasswordIconIv.setImageResource(R.drawable.uc_login_password_icon_enabled);
                } else {
                    mPasswordIconIv.setImageResource(R.drawable.uc_login_password_icon_disabled);
                }
                checkInfoNotEmptyAndUpdateBtnState(mUsernameEdittext, mPasswordEdittext);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPasswordEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME done action starts a login, but returning true consumes every
                // editor action, so other actions do nothing here.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    handleLogin();
                }
                return true;
            }
        });

        mViewPwBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsPasswordVisible = !mIsPasswordVisible;
                if (mIsPasswordVisible) {
                    mViewPwBtn.setImageResource(R.drawable.login_pw_visible);
                    mPasswordEdittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the transformation switch the cursor is placed back at the end of the
                    // password.
                    mPasswordEdittext.setSelection(mPasswordEdittext.getText().length());
                } else {
                    mViewPwBtn.setImageResource(R.drawable.login_pw_invisible);
                    mPasswordEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPasswordEdittext.setSelection(mPasswordEdittext.getText().length());
                }
            }
        });

        mVerificationEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The code field counts toward the button state only while the verification row is
                // visible.
                checkInfoNotEmptyAndUpdateBtnState(mUsernameEdittext, mPasswordEdittext);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The checkbox starts from the application's remembered-password flag; showLastLoginInfo
        // uses the same flag to decide whether to fill the password.
        mRememberPwCheckbox.setChecked(mIsRemberPassword);
        mResetPwBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the constant corp code and whatever user name is currently typed.
                Intent intent = new Intent(LoginActivity.this, ResetPwCheckAccountActivity.class);
                intent.putExtra("CORPCODE", corpCode);
                intent.putExtra("LOGIN_NAME", mUsernameEdittext.getText().toString());
                startActivity(intent);
            }
        });

        // Runs after the watchers are attached, so filling the fields also updates the icons and
        // the button state.
        showLastLoginInfo();

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLogin();
            }
        });
        mFastLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast login skips the blank check and network test that handleLogin makes; it
                // relies on the button being enabled only while the fields are filled.
                String userName = mUsernameEdittext.getText().toString();
                String passWord = mPasswordEdittext.getText().toString();
                mPresenter.fastLogin(corpCode, userName, passWord, mRememberPwCheckbox.isChecked());
            }
        });
        mVerificationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a new code with the persisted access id; the reply arrives through
                // refreshValidateCode.
                mPresenter.refreshValidateCode(getAccessLoginId());
            }
        });
        // Keeps the login button above the soft keyboard by scrolling the main layout.
        addLayoutListener(mMainLayout, mLoginBtn);
    }

    /**
     * 获取登录访问ID，本地没有时用当前时间和企业编码生成并保存
     */
    private String getAccessLoginId() {
        // The id is created once and then reused across launches: when none is stored, it is the
        // current millisecond count with corpCode appended, so a count of 42 would give
        // 42democorp.
        accessLoginId = TbcSharedpreferences.get("UC_LOGIN_ACCESS_ID", "");
        if (StringUtils.isEmpty(accessLoginId)) {
            accessLoginId = System.currentTimeMillis() + corpCode;
            TbcSharedpreferences.save("UC_LOGIN_ACCESS_ID", accessLoginId);
        }
        return accessLoginId;
    }

    /**
     * Fills corp code and user name from the application's saved user; the stored password is
     * decrypted and filled only when one exists and remember-password is on. Does nothing when
     * there is no saved user.
     */
    private void showLastLoginInfo() {
        UserInfo userInfo = MainApplication.getUserInfo();
        if (userInfo != null) {
            mCorpcodeEdittext.setText(userInfo.getCorpCode());
            mUsernameEdittext.setText(userInfo.getLoginName());
            if (StringUtils.isNotEmpty(userInfo.getPassword()) && mIsRemberPassword) {
                String decryptPassword = DesEncrypt.decrypt(userInfo.getPassword(), "YOUR_PASSWORD_KEY");
                mPasswordEdittext.setText(decryptPassword);
            }
        }
    }

    /**
     * Both keywords open their screen with request code 1234; onActivityResult reloads the saved
     * login info when either returns RESULT_OK.
     */
    private void switchEnv(final String keyWord) {
        if ("ipconfig".equals(keyWord)) {
            Intent intent = new Intent(mContext, AppEnvListActivity.class);
            startActivityForResult(intent, 1234);
        }
        if ("cloudDebug".equals(keyWord)) {
            Intent intent = new Intent(mContext, DebugConfigActivity.class);
            startActivityForResult(intent, 1234);
        }
    }

    /**
     * Stops at the first blank field among user name and password and shows a toast. Otherwise it
     * stores the typed code in VALIDATE_CODE_VALUE, then either asks the presenter to log in or,
     * when offline, checks the entry against the cached user.
     */
    private void handleLogin() {
        if (isInfoNotEmpty(mUsernameEdittext, mPasswordEdittext)) {
            String userName = mUsernameEdittext.getText().toString();
            String passWord = mPasswordEdittext.getText().toString();
            if (StringUtils.isNotEmpty(mVerificationEdittext.getText().toString())) {
                VALIDATE_CODE_VALUE = mVerificationEdittext.getText().toString();
            } else {
                VALIDATE_CODE_VALUE = "";
            }
            boolean isRememberPassword = mRememberPwCheckbox.isChecked();
            if (NetUtils.isNetworkConnected(MainApplication.getInstance())) {
                mPresenter.login(corpCode, userName, passWord, isRememberPassword);
            } else {//无网情况
                //获取用户信息
                String userInfoJson = TbcSharedpreferences.get("CURRENTUSER", "");
                // An offline login needs a previous user cached as JSON under CURRENTUSER; without
                // one only a toast is shown.
                if (StringUtils.isBlank(userInfoJson)) {
                    //首次登录并无网络
                    ActivityUtils.showShortToast(this, R.string.login_first_and_have_no_network);
                } else {
                    UserInfo userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
                    String localCorpCode = userInfo.getCorpCode();
                    String localLoginName = userInfo.getLoginName();
                    String localPasscode = DesEncrypt.decrypt(userInfo.getPassword(), "YOUR_PASSWORD_KEY");
                    // The constant corp code and the typed user name must both match the cached
                    // user before the password is compared with the decrypted cached password.
                    if (corpCode.equals(localCorpCode) && userName.equals(localLoginName)) {//输入学校，用户身份正确
                        if (!passWord.equals(localPasscode)) {
                            //用户登陆密码和上次登陆密码不同
                            ActivityUtils.showShortToast(this, R.string.login_pwd_not_same_as_last);
                        } else {//密码输入正确
                            // Cancel is position 0 and continue is position 1; only continue opens
                            // DmIndexActivity marked as an offline login, and either choice
                            // dismisses the dialog. This activity is not finished here.
                            TbcDialog dialog = new TbcDialog.Builder().context(this)
                                    .setContent(R.string.login_offline_dialog_content)
                                    .setBtnList(new int[]{R.string.app_cancel, R.string.dm_action_continue})
                                    .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                                        @Override
                                        public void itemSelected(String btnText, int position, Dialog dialog) {
                                            if (position == 1) {
                                                Intent intent = new Intent();
                                                intent.putExtra("login_method", "login_method_offline");
                                                intent.setClass(LoginActivity.this, DmIndexActivity.class);
                                                startActivity(intent);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setShadow(true).build();
                            dialog.show();
                        }
                    } else {//输入学校，用户身份不同
                        ActivityUtils.showShortToast(this, R.string.login_no_network_and_userinfo_change);
                    }
                }


            }
        }

    }


    @Override
    public void handleLoginError(AppErrorInfo errorInfo) {
        if (errorInfo != null) {
            if (String.valueOf(20002).equals(errorInfo.getErrorCode())) {
                TbcShowDialog dialog = new TbcShowDialog(this, ResourcesUtils.getString(R.string.login_forbidden_for_binding), "确定");
                dialog.show();
                dialog.cancelBtn.setVisibility(View.GONE);
                dialog.confirmBtn.setBackground(getResources().getDrawable(R.drawable.dis_shape_reward_btn));
                dialog.contentView.setPadding(DensityUtil.dip2px(LoginActivity.this, 40), 0, DensityUtil.dip2px(LoginActivity.this, 40), 0);
                dialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                showErrorMessage(errorInfo);
            }
            if (StringUtils.isNotEmpty(errorInfo.getVerifyCode())) {
                validateCode = AESUtil.decode(errorInfo.getVerifyCode());
                randomVerificationImg();
            }
        }
    }

    /**
     * Checks the fields in order and toasts the content description of the first blank one, so
     * each field needs a content description to serve as the message. With no arguments it returns
     * true.
     */
    public boolean isInfoNotEmpty(EditText... edittext) {
        boolean result = true;
        for (EditText editText : edittext) {
            if (StringUtils.isBlank(editText.getText().toString())) {
                result = false;
                ActivityUtils.showShortToast(mContext, editText.getContentDescription().toString());
                break;
            }
        }
        return result;
    }

    /**
     * Both buttons are enabled only when every given field has text and, if the verification row
     * is visible, the code field does too. For example, with name and password filled but a
     * visible code field empty, both stay disabled.
     */
    public void checkInfoNotEmptyAndUpdateBtnState(EditText... edittext) {
        boolean isAllProvided = true;
        for (EditText editText : edittext) {
            if (StringUtils.isBlank(editText.getText().toString())) {
                isAllProvided = false;
                break;
            }
        }
        boolean isValidCodePrivide = true;
        if (mVerificationLayout.getVisibility() == View.VISIBLE && StringUtils.isBlank(mVerificationEdittext.getText().toString())) {
            isValidCodePrivide = false;
        }
        if (isAllProvided && isValidCodePrivide) {
            mLoginBtn.setEnabled(true);
            mFastLoginBtn.setEnabled(true);
        } else {
            mLoginBtn.setEnabled(false);
            mFastLoginBtn.setEnabled(false);
        }
    }


    @Override
    public void refreshValidateCode(String validateCode) {
        this.validateCode = validateCode;
        randomVerificationImg();
    }

    private void randomVerificationImg() {
        // The literal string "null" is treated like an empty code, so the row is hidden for it
        // too.
        if (StringUtils.isNotEmpty(validateCode) && !validateCode.equals("null")) {
            mVerificationLayout.setVisibility(View.VISIBLE);
            verificationUtil = VerificationUtil.getInstance();
            // VerificationUtil renders the code text into the bitmap shown in the row.
            Bitmap bitmap = verificationUtil.createOpenBitmap(validateCode);
            mVerificationImg.setImageBitmap(bitmap);
            mVerificationLayout.setVisibility(View.VISIBLE);
        } else {
            mVerificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the scroll happen once each time the keyboard opens; it is reset when the keyboard
     * closes.
     */
    private boolean isNeedAjustWindow = true;

    public void addLayoutListener(final View root, final View targetView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // The hidden height is the root height minus the visible frame bottom, less the
                // gap between root and screen height. For example, a 2000 px root, frame bottom
                // 1200 and screen 1920 give 800 − 80 = 720, which is above 100, so the keyboard
                // counts as shown.
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                int statusBarHeight = root.getRootView().getHeight() - DensityUtils.getScreenHeight(LoginActivity.this);
                rootInvisibleHeight = rootInvisibleHeight - statusBarHeight;
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    targetView.getLocationInWindow(location);
                    // Scroll distance is how far the target's bottom lies below the visible frame:
                    // a bottom at 1300 with frame bottom 1200 scrolls by 100. If the target
                    // already sits above the frame, the value is negative.
                    int srollHeight = (location[1] + targetView.getHeight()) - rect.bottom;
                    if (isNeedAjustWindow) {
                        root.scrollTo(0, srollHeight);
                        isNeedAjustWindow = false;
                    }
                } else {
                    // At 100 or less the keyboard counts as hidden: the scroll is undone and the
                    // next opening may scroll again.
                    root.scrollTo(0, 0);
                    isNeedAjustWindow = true;
                }
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Replaces the base activity's status bar setup with a transparent bar.
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void navigationToFirstModifyPwdActivity(String corpCode, String loginName, String password) {
        Intent intent = new Intent();
        intent.setClass(this, FirstModifyPwdActivity.class);
        intent.putExtra("fmp_crop_code", corpCode);
        intent.putExtra("fmp_login_name", loginName);
        intent.putExtra("fmp_password", password);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToLoginOverrideActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginOverrideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToFastLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, FastModeIndexActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToLoadingActivity(String corpCode, String loginName, String passWord, boolean isRemberPassword) {
        if (StringUtils.isNotEmpty(mVerificationEdittext.getText().toString())) {
            VALIDATE_CODE_VALUE = mVerificationEdittext.getText().toString();
        } else {
            VALIDATE_CODE_VALUE = "";
        }
        Intent intent = new Intent();
        intent.putExtra(CORPCODE, corpCode);
        intent.putExtra(LOGINNAME, loginName);
        intent.putExtra(PASSWORD, passWord);
        intent.putExtra("REMEMBER_PASSWORD", isRemberPassword);
        intent.putExtra("messageType", navigateType);
        intent.putExtra("messageValue", navigateValue);
        intent.putExtra("LOGIN_ACTIVITY", true);
        intent.setClass(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1234 request from switchEnv returning RESULT_OK reloads the fields; the refill
        // also re-runs the text watchers.
        if (Activity.RESULT_OK == resultCode && 1234 == requestCode) {
            showLastLoginInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back on key-down shows the exit dialog and consumes the event instead of closing the
        // screen; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            AppExitDialogUtil.showExitDialog(this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

}
