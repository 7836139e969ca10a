package com.netease.gl.glidentify.utils;

import android.content.Context;

import com.netease.gl.glbase.util.DeviceUtils;

/**
 * Network state for the identify pages and their logs.
 */
public class NetworkUtil {

    public static boolean isNetAvailable(Context context) {
        return com.netease.gl.glbase.util.network.NetworkUtil.isNetAvailable(context);
    }

    public static String getIpAddress(Context context) {
        return DeviceUtils.getIpAddress(context);
    }

    /** The connection's class as text: WIFI, 2G, 3G, 4G, 5G or UNKNOWN. */
    public static String getNetWorkClassText(Context context) {
        switch (com.netease.gl.glbase.util.network.NetworkUtil.getNetworkClass(context)) {
            case com.netease.gl.glbase.util.network.NetworkUtil.NETWORK_CLASS_WIFI:
                return "WIFI";
            case com.netease.gl.glbase.util.network.NetworkUtil.NETWORK_CLASS_2_G:
                return "2G";
            case com.netease.gl.glbase.util.network.NetworkUtil.NETWORK_CLASS_3_G:
                return "3G";
            case com.netease.gl.glbase.util.network.NetworkUtil.NETWORK_CLASS_4_G:
                return "4G";
            case com.netease.gl.glbase.util.network.NetworkUtil.NETWORK_CLASS_5_G:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }
}
