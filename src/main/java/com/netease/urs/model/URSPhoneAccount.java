package com.netease.urs.model;

/**
 * The answer of a phone login (password, SMS or one-pass).
 */
public class URSPhoneAccount extends LoginResult {
    private String product;
    private long verifyTime;
    private String mobile;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public long getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
