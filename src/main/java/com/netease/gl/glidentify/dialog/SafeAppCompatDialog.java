/*
 * A plain Dialog, and the base of LoadingDialog, whose cancel, dismiss and show catch any
 * Exception from the framework call and print its stack trace rather than propagating it.
 */
package com.netease.gl.glidentify.dialog;

import android.app.Dialog;
import android.content.Context;

public class SafeAppCompatDialog extends Dialog {
    public SafeAppCompatDialog(Context context) {
        super(context);
    }

    public SafeAppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SafeAppCompatDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // Nothing is rethrown, so a caller learns of a failed show only through isShowing().
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
