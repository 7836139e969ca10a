package com.netease.gl.serviceaccount.ui;

/** Told when the ticket sign-in dialog has handled its ticket. */
public interface AuthLoginDialogCallback {

    void onHandle();
}
