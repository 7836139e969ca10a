package com.netease.permission.util;

import android.content.Context;

/**
 * The single-permission check, in the form the web capture bridge asks it.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isGranted(Context context, String permission) {
        return GLPermissionUtils.check(context, permission);
    }
}
