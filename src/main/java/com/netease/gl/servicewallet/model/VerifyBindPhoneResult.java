package com.netease.gl.servicewallet.model;

/**
 * Whether an account has a bound phone (flag 1 bound, phone is its masked number; 0 not bound; -1 unknown), or,
 * for a code check, 2 when the code was right; flagInfo is the server's text for any other flag.
 */
public class VerifyBindPhoneResult {
    public int flag;
    public String phone;
    public String flagInfo;
}
