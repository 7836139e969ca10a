package com.netease.gl.serviceaccount.bean;

/** The SMS a locked account sends to unlock itself: the unlock code and the number to send it to. */
public class AuthUnlockSmsBean {

    private final String unlockCode;
    private final String number;

    public AuthUnlockSmsBean(String unlockCode, String number) {
        this.unlockCode = unlockCode;
        this.number = number;
    }

    public String getUnlockCode() {
        return unlockCode;
    }

    public String getNumber() {
        return number;
    }
}
