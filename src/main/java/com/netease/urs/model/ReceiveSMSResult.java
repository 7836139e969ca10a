package com.netease.urs.model;

/**
 * The answer of an SMS code request: for an up-SMS, the code and message to send; or the captcha
 * the server asks for first.
 */
public class ReceiveSMSResult implements CaptchaType {
    private String upCode;
    private String upMessage;
    private String captchaType;
    private boolean needUpMessage;

    public String getUpCode() {
        return upCode;
    }

    public void setUpCode(String upCode) {
        this.upCode = upCode;
    }

    public String getUpMessage() {
        return upMessage;
    }

    public void setUpMessage(String upMessage) {
        this.upMessage = upMessage;
    }

    @Override
    public String getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    /**
     * True when the phone must send an up-SMS (upMessage to upCode) to go on.
     */
    public boolean isNeedUpMessage() {
        return needUpMessage;
    }

    public void setNeedUpMessage(boolean needUpMessage) {
        this.needUpMessage = needUpMessage;
    }
}
