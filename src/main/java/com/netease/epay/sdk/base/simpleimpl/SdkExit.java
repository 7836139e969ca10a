package com.netease.epay.sdk.base.simpleimpl;

/**
 * Where SdkExitKeeper hands the end of the whole SDK: a success with its code and data, or a
 * failure with its code, message and data.
 */
public interface SdkExit {
    void successCallback(String code, Object addition);

    void failCallback(String code, String msg, Object addition);
}
