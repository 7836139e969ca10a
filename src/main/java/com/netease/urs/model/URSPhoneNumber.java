package com.netease.urs.model;

/**
 * The device's own number for one-pass login: as the operator gives it (encrypted) and in plain
 * text once the server has decrypted it.
 */
public class URSPhoneNumber {
    private final String ydOnePassPhone;
    private String quickSharePhone;

    public URSPhoneNumber(String ydOnePassPhone) {
        this.ydOnePassPhone = ydOnePassPhone;
    }

    public String getYdOnePassPhone() {
        return ydOnePassPhone;
    }

    public String getQuickSharePhone() {
        return quickSharePhone;
    }

    public void setQuickSharePhone(String quickSharePhone) {
        this.quickSharePhone = quickSharePhone;
    }
}
