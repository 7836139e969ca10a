package com.netease.httpdns.util;

import android.content.Context;

import com.netease.httpdns.HttpDnsService;

/**
 * The host app's package name, read once the SDK holds a context.
 */
public class NAppUtil {
    private static String appName;

    public static String getAppNameLazy() {
        if (appName == null) {
            Context context = HttpDnsService.getInstance().getContext();
            if (context != null) {
                appName = context.getPackageName();
            }
        }
        return appName;
    }
}
