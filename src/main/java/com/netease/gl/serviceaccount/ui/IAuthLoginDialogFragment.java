package com.netease.gl.serviceaccount.ui;

import android.content.DialogInterface;

/** A sign-in dialog whose closing the caller can listen for. */
public interface IAuthLoginDialogFragment {

    DialogInterface.OnDismissListener getOnDismissListener();

    void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);
}
