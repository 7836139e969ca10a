package com.netease.android.extension.modular.base;

import com.netease.android.extension.modular.SDKModule;

/**
 * 持有 SDK 配置的模块，总是第一个启动
 */
public interface SDKConfigurationModule<Config> extends SDKModule<Config> {

    Config getConfig();
}
