package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.urs.err.URSException;

/**
 * What a request asked for a captcha does next: sent again with the captcha's validate string,
 * or failed.
 */
public interface CaptchaCallback<T> {
    void verify(String validate, TypedCallback<T> callback);

    void onFailure(@NonNull URSException e);
}
