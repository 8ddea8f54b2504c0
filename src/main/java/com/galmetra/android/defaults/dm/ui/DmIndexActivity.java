/*
 * Adds nothing to Activity; the login tests only check that it is started.
 */
package com.galmetra.android.defaults.dm.ui;

import android.app.Activity;

public class DmIndexActivity extends Activity {
}
