/*
 * Base activity for the QR-code screens that applies a status bar color on creation, owns a
 * CompositeDisposable cleared in onDestroy, and shows a standard error alert. Subclasses can
 * override getStatusBarColor to change the color applied in onCreate.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.ColorRes;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.serviceqrcode.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class QrCodeBaseActivity extends LogSwipeBackActivity {

    @ColorRes
    private int currentStatusColor = getStatusBarColor();

    @ColorRes
    public int getStatusBarColor() {
        return R.color.gl_colorPrimary;
    }

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarColor(this, getStatusBarColor());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, RxJava's CompositeDisposable immediately disposes anything added later,
        // so subscriptions added after destruction never keep running.
        compositeDisposable.dispose();
    }

    public void addDisposable(Disposable disposable) {
        // Null disposables are ignored, since CompositeDisposable rejects null.
        if (disposable == null) {
            return;
        }
        compositeDisposable.add(disposable);
    }

    public static void setSystemBarColor(QrCodeBaseActivity activity, @ColorRes int statusBarColor) {
        activity.currentStatusColor = statusBarColor;
        // Resolves the color resource through SkinUtils so the current skin applies, passing the
        // primary color as the second color.
        StatusbarHelper.setStatusBarColor(activity,
            SkinUtils.getColor(activity, statusBarColor), SkinUtils.getColor(activity, R.color.gl_colorPrimary));
    }

    public void showErrorDialog() {
        showErrorDialog("");
    }

    public void showErrorDialog(String msg) {
        // A null or empty message falls back to the generic server-busy text, so the dialog is
        // never shown without a body.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.qrcode_server_busy);
        }

        final CommonDialog dialog = new CommonDialog(this);
        dialog.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_error_prompt),
            msg,
            AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_determine), false);
        dialog.show();
    }
}
