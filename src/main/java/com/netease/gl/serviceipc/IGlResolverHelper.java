package com.netease.gl.serviceipc;

import android.content.Context;

import com.netease.gl.serviceaccount.bean.ShareAuthBean;

/**
 * Reads what other apps of the family share through their content providers.
 */
public interface IGlResolverHelper {
    ShareAuthBean getCCShareAuthInfo(Context context);
}
