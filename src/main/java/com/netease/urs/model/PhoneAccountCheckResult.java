package com.netease.urs.model;

public class PhoneAccountCheckResult {
    private boolean exist;
    private boolean hasPassword;

    public PhoneAccountCheckResult() {
    }

    public PhoneAccountCheckResult(boolean exist, boolean hasPassword) {
        this.exist = exist;
        this.hasPassword = hasPassword;
    }

    public boolean isExist() {
        return exist;
    }

    public boolean hasPassword() {
        return hasPassword;
    }
}
