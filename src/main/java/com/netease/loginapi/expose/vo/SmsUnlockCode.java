package com.netease.loginapi.expose.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * Too many SMS requests: the user unlocks by sending unlockCode to number.
 */
public class SmsUnlockCode implements Reserved {
    private final String unlockCode;
    private final String number;

    public SmsUnlockCode(String unlockCode, String number) {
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
