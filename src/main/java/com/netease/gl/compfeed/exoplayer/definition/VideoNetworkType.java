package com.netease.gl.compfeed.exoplayer.definition;

import android.content.Context;

import com.netease.gl.glbase.util.network.NetworkUtil;

/**
 * The network a video is played on, as the definition choice sees it.
 */
public enum VideoNetworkType {
    WIFI,
    MOBILE,
    NONE;

    public static VideoNetworkType current(Context context) {
        if (context == null || !NetworkUtil.isNetworkAvailable(context)) {
            return NONE;
        }
        return NetworkUtil.isWifi(context) ? WIFI : MOBILE;
    }
}
