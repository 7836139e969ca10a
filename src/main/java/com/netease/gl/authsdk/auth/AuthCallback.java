package com.netease.gl.authsdk.auth;

import android.content.Intent;

import java.util.List;

/**
 * The outcome of an authorization through the key apps; its errors come through one of the
 * sub-interfaces.
 */
public interface AuthCallback {

    void onSuccess();

    void onCancel();

    /**
     * The apps that can authorize, for the caller to pick from.
     */
    void onChoose(List<Intent> intents);
}
