package com.netease.loginapi.library.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * The answer of an SMS code request: the up-SMS message and code when the user is to send one,
 * and the captcha type the server asks for.
 */
public class RAquireSmsCode implements Reserved {
    private final String upMessage;
    private final String upCode;
    private final String captchaType;

    public RAquireSmsCode(String upMessage, String upCode, String captchaType) {
        this.upMessage = upMessage;
        this.upCode = upCode;
        this.captchaType = captchaType;
    }

    public String getUpMessage() {
        return upMessage;
    }

    public String getUpCode() {
        return upCode;
    }

    public String getCaptchaType() {
        return captchaType;
    }
}
