package com.netease.loginapi.expose.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * Too many SMS requests: the user unlocks by sending unlockCode to number.
 */
public class SmsUnlockCode implements Reserved {
    private final String unlockCode;
    private final String number;
    private String cnMsg;
    private String btn;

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

    /**
     * The server's text for the unlock dialog, or null for the built-in one.
     */
    public String getCnMsg() {
        return cnMsg;
    }

    public void setCnMsg(String cnMsg) {
        this.cnMsg = cnMsg;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }
}
