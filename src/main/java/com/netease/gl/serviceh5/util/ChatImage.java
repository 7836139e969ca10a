package com.netease.gl.serviceh5.util;

import android.text.TextUtils;

/** Whether a link's host is one of the hosts the app trusts. */
public class ChatImage {

    public static boolean isSupportedHost(String host) {
        return !TextUtils.isEmpty(host) && WebUrlHelper.getInstance().isWhiteListUrl(host);
    }
}
