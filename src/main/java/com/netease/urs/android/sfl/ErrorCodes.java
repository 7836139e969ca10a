package com.netease.urs.android.sfl;

/**
 * The error codes that one-pass login reports to its callers.
 */
public interface ErrorCodes {
    /** The SDK of the product has not been set up (URSdk not initialised). */
    int SDK_NOT_INITIALIZED = 501;
    /** The phone number could not be had. */
    int PHONE_NUMBER_FAILED = 502;
}
