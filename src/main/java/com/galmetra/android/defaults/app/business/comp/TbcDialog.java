/*
 * Alert dialog built from a message resource and up to three button-label resources, where every
 * button reports its label and array index to one listener. The Builder collects these values,
 * constructs the dialog and then sets or clears dimming behind it; the caller still has to call
 * show().
 */
package com.galmetra.android.defaults.app.business.comp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

public class TbcDialog extends AlertDialog {

    public TbcDialog(Context context, int content, int[] btnList, final BtnSelectListener listener) {
        super(context);
        setMessage(context.getString(content));
        for (int i = 0; i < btnList.length; i++) {
            final int position = i;
            final String btnText = context.getString(btnList[i]);
            //按钮从左到右：NEUTRAL、NEGATIVE、POSITIVE
            setButton(i - btnList.length, btnText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // position is the array index, not the platform id, so listeners compare
                    // against values such as 1 for the second label.
                    listener.itemSelected(btnText, position, TbcDialog.this);
                }
            });
        }
    }

    public interface BtnSelectListener {
        void itemSelected(String btnText, int position, Dialog dialog);
    }

    public static class Builder {
        private Context context;
        private int content;
        private int[] btnList;
        private BtnSelectListener listener;
        private boolean shadow;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContent(int content) {
            this.content = content;
            return this;
        }

        public Builder setBtnList(int[] btnList) {
            this.btnList = btnList;
            return this;
        }

        public Builder setBtnSelectListener(BtnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public TbcDialog build() {
            TbcDialog dialog = new TbcDialog(context, content, btnList, listener);
            // Passing FLAG_DIM_BEHIND as the mask sets the flag when shadow is true and clears it
            // when false, overriding the window's default dimming either way.
            dialog.getWindow().setFlags(shadow ? WindowManager.LayoutParams.FLAG_DIM_BEHIND : 0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            return dialog;
        }
    }
}
