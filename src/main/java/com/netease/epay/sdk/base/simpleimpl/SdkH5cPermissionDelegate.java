package com.netease.epay.sdk.base.simpleimpl;

/**
 * A permission request made for a page: its request code, the permission, and the warning shown
 * before the system asks.
 */
public interface SdkH5cPermissionDelegate extends SdkPermissionDelegate {
    String getPermissionOpenWarming();

    int getRequestCode();

    String getRequestPermission();
}
