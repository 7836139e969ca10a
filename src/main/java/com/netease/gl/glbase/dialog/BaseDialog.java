package com.netease.gl.glbase.dialog;

import android.content.Context;

/** The base of the app's dialogs: a {@link SafeAppCompatDialog} in the given theme. */
public class BaseDialog extends SafeAppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
