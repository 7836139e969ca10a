package com.netease.permission.util;

import android.content.Context;

/**
 * Whether runtime permissions are held; the check is {@link GLPermissionUtils#check}.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** Whether every one of {@code permissions} is held. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return GLPermissionUtils.check(context, permissions);
    }
}
