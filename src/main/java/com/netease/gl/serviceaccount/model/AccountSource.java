package com.netease.gl.serviceaccount.model;

/** Where a signed-in account comes from, as the login response names it in its account source. */
public enum AccountSource {
    URS("urs"),
    UNI_SDK("uni_sdk"),
    UNI_ANDROID_CHANNEL("uni_android_channel");

    private final String source;

    AccountSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
