package com.netease.urs;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.URSException;
import com.netease.urs.model.ReceiveSMSResult;

import java.lang.ref.WeakReference;

/**
 * A login SMS request that the server answered with a captcha: sent again with the captcha's
 * result.
 */
class CaptchaResultCallback implements CaptchaCallback<ReceiveSMSResult> {
    private final SmsLoginManager manager;
    private final String phone;
    private final CaptchaListener listener;
    private final WeakReference<Activity> activity;
    private final TypedCallback<ReceiveSMSResult> callback;

    CaptchaResultCallback(SmsLoginManager manager, String phone, CaptchaListener listener,
                          WeakReference<Activity> activity, TypedCallback<ReceiveSMSResult> callback) {
        this.manager = manager;
        this.phone = phone;
        this.listener = listener;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void verify(String validate, TypedCallback<ReceiveSMSResult> cb) {
        manager.sendSmsWithCp(phone, activity, validate, cb != null ? cb : callback, listener);
    }

    @Override
    public void onFailure(@NonNull URSException e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
