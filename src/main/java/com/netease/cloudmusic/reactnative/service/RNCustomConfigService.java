package com.netease.cloudmusic.reactnative.service;

/**
 * The app's remote custom config, read by key with a default.
 */
public interface RNCustomConfigService extends RNService {
    <T> T getCustomConfigByAlias(T defaultValue, String alias);

    <T> T getMainAppCustomConfig(T defaultValue, String key);

    /**
     * The extra of the config-change broadcast that names the app key.
     */
    String getConfigAppKey();

    /**
     * The action of the broadcast sent when the config changes (null: none).
     */
    String getCustomConfigChangeAction();

    /**
     * The version of the app's config for the given app key (-1: none).
     */
    int getAppConfigVersion(String appKey);
}
