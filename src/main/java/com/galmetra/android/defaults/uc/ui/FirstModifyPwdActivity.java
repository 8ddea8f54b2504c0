package com.galmetra.android.defaults.uc.ui;

import android.app.Activity;

/**
 * Adds nothing to Activity; the login tests only check that it is started.
 */
public class FirstModifyPwdActivity extends Activity {
}
