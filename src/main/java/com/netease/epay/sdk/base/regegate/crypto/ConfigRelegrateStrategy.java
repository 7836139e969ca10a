package com.netease.epay.sdk.base.regegate.crypto;

/**
 * Falls back from the native crypto when the stored configuration turned it off (the flag kept
 * under getSpKey(), false until set).
 */
public class ConfigRelegrateStrategy extends SpBaseStrategy {

    @Override
    protected String getSpKey() {
        return "NATIVE_CRYPTO_CONFIG";
    }
}
