package com.netease.epay.sdk.passwdfreepay.model;

/**
 * The answer of opening password-free pay: the new signing's id and its status.
 */
public class OpenResponseInfo {
    public String passwdFreePayId;
    /** success, fail or process, as the pay answer's passwdFreePayStatus. */
    public String passwdFreePayStatus;
}
