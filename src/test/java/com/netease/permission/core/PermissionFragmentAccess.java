package com.netease.permission.core;

import androidx.fragment.app.FragmentActivity;

/** Hands the system's answer to the request that is waiting on the activity's permission fragment. */
public final class PermissionFragmentAccess {

    private PermissionFragmentAccess() {
    }

    public static void answer(FragmentActivity activity, String[] permissions, int[] results) {
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionFragment.TAG);
        fragment.onRequestPermissionsResult(0x4750, permissions, results);
    }
}
