package com.netease.urs.android.sfl;

/**
 * The settings of one-pass login: the business id of the carrier login service.
 */
public class OnePassSdkConfig {
    private final String bizId;

    public OnePassSdkConfig(String bizId) {
        this.bizId = bizId;
    }

    public String getBizId() {
        return bizId;
    }
}
