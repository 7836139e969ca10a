package com.netease.urs;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.URSException;
import com.netease.urs.model.MailAccount;

import java.lang.ref.WeakReference;

/**
 * A mail password login that the server answered with a captcha: sent again with the captcha's
 * result.
 */
class MailLoginTask implements CaptchaCallback<MailAccount> {
    private final MailLoginModule module;
    private final String identity;
    private final String password;
    private final boolean isMD5;
    private final CaptchaListener listener;
    private final WeakReference<Activity> activityRef;
    private final TypedCallback<MailAccount> callback;

    MailLoginTask(MailLoginModule module, String identity, String password, boolean isMD5, CaptchaListener listener,
                  WeakReference<Activity> activityRef, TypedCallback<MailAccount> callback) {
        this.module = module;
        this.identity = identity;
        this.password = password;
        this.isMD5 = isMD5;
        this.listener = listener;
        this.activityRef = activityRef;
        this.callback = callback;
    }

    @Override
    public void verify(String validate, TypedCallback<MailAccount> cb) {
        module.loginWithEmailAndCp(identity, password, isMD5, activityRef, validate, cb != null ? cb : callback, listener);
    }

    @Override
    public void onFailure(@NonNull URSException e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
