package com.netease.epay.sdk.base.regegate;

import android.content.Context;

/**
 * One reason for the crypto proxy to fall back (relegate): check() is true when it applies.
 */
public interface RelegateStrategy {

    boolean check();

    void load(Context context);
}
