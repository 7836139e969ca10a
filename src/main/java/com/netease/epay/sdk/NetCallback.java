package com.netease.epay.sdk;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.network.AbsNetCallback;

/**
 * The callback of most SDK requests: the response body is parsed into T (the type argument of
 * the anonymous subclass) and handed to success; failures get AbsNetCallback's handling.
 */
public abstract class NetCallback<T> extends AbsNetCallback<T> {

    private FragmentActivity activity;

    public NetCallback() {
    }

    public NetCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentActivity callbackActivity() {
        return activity != null ? activity : super.callbackActivity();
    }

    @Override
    public abstract void success(FragmentActivity activity, T t);
}
