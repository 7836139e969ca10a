package com.netease.urs.ext.http;

import android.net.Uri;

/**
 * Absolute URLs of the URS server's endpoints, for the SDKs that call them directly.
 */
public final class XUrl {
    private XUrl() {
    }

    public static Uri createUrl(String host, String path) {
        return new Uri.Builder().scheme("https").authority(host).path(path).build();
    }
}
