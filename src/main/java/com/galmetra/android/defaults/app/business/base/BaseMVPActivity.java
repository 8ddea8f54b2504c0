/*
 * Base activity that builds its presenter and applies the status bar in onCreate. It binds
 * ButterKnife views whenever a layout is set, and shows reported errors as short toasts using only
 * the error message.
 */
package com.galmetra.android.defaults.app.business.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;

public abstract class BaseMVPActivity<P> extends Activity {

    protected P mPresenter;

    protected abstract P initPresenter();

    protected abstract void setStatusBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        setStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens right after inflation, so subclasses must call setContentView before
        // touching injected views, or those fields stay unbound.
        ButterKnife.bind(this);
    }

    public void showErrorMessage(AppErrorInfo errorInfo) {
        ActivityUtils.showShortToast(this, errorInfo.getErrorMessage());
    }
}
