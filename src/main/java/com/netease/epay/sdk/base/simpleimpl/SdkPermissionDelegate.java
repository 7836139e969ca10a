package com.netease.epay.sdk.base.simpleimpl;

/**
 * Hears the outcome of a permission request that SdkActivity made for it.
 */
public interface SdkPermissionDelegate {
    void onSDKPermissionGranted(int requestCode);

    void onSDKPermissionDenied(int requestCode, String permission);
}
