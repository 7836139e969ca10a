package com.netease.epay.sdk.base.qconfig;

/**
 * What a host app's ConfigForSDK class implements: the config it holds for a key, or null.
 */
public interface IConfigFromApp {
    ConfigResponseFromApp queryConfig(String key);
}
