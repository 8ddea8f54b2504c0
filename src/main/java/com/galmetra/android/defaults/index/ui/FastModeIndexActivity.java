/*
 * Adds nothing to Activity; the login tests only check that it is started.
 */
package com.galmetra.android.defaults.index.ui;

import android.app.Activity;

public class FastModeIndexActivity extends Activity {
}
