/*
 * Shows a dimmed exit confirmation over the activity. With labels ordered cancel then confirm,
 * TbcDialog makes confirm the positive button at position 1. Only that choice finishes the
 * activity; cancel just dismisses the dialog.
 */
package com.galmetra.android.defaults.uc.util;

import android.app.Activity;
import android.app.Dialog;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;

public class AppExitDialogUtil {

    public static void showExitDialog(final Activity activity) {
        new TbcDialog.Builder().context(activity)
                .setContent(R.string.app_exit_content)
                .setBtnList(new int[]{R.string.app_cancel, R.string.app_confirm})
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                    @Override
                    public void itemSelected(String btnText, int position, Dialog dialog) {
                        if (position == 1) {
                            activity.finish();
                        }
                    }
                })
                .setShadow(true).build().show();
    }
}
