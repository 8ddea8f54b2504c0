/*
 * Alert dialog with a message, a fixed cancel button and a caller-labelled confirm button, neither
 * of which has a click listener. show() exposes the message view and both buttons as public
 * fields, so callers can restyle them or attach handlers.
 */
package com.galmetra.android.defaults.els.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.galmetra.android.defaults.R;

// 内容、取消按钮和确认按钮；show()之后才能取到各个View
public class TbcShowDialog extends AlertDialog {

    public View contentView;
    public View cancelBtn;
    public View confirmBtn;

    public TbcShowDialog(Context context, String content, String btnText) {
        super(context);
        setMessage(content);
        // A button with a null listener still dismisses the dialog when tapped.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.app_cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, btnText, (OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        contentView = findViewById(android.R.id.message);
        cancelBtn = getButton(BUTTON_NEGATIVE);
        confirmBtn = getButton(BUTTON_POSITIVE);
    }
}
