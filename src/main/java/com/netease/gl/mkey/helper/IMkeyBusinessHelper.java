package com.netease.gl.mkey.helper;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Jobs of the key that lead elsewhere: the trading page, and the answer to a login that another
 * app asked the key to approve.
 */
public interface IMkeyBusinessHelper {
    Disposable launchCbgPage(Context context, boolean isCbgV3, String sourceType);

    void launchCbgPage(Context context, CompositeDisposable compositeDisposable, String sourceType);

    void callbackNtesAuthLogin(Context context, int code, boolean launchHome);
}
