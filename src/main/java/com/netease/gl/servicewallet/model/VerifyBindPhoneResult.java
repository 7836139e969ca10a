package com.netease.gl.servicewallet.model;

/** Whether an account has a bound phone: flag 1 bound (phone is its masked number), 0 not bound, -1 unknown. */
public class VerifyBindPhoneResult {
    public int flag;
    public String phone;
}
