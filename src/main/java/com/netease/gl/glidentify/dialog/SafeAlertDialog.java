/*
 * An AlertDialog whose cancel, dismiss and show catch any Exception from the framework call and
 * print its stack trace instead of propagating it, so callers need no try block around them.
 */
package com.netease.gl.glidentify.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SafeAlertDialog extends AlertDialog {
    public SafeAlertDialog(Context context) {
        super(context);
    }

    public SafeAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SafeAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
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
            // Nothing is rethrown, so a failed show leaves the dialog hidden with no error
            // reaching the caller.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
