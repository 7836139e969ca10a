package com.netease.android.extension.modular.bootstrap;

import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.SDKInstance;

/**
 * 把一个子 SDK 作为模块挂到引导 SDK 上
 */
public interface SDKExporterModule extends SDKModule<BootstrapConfig> {

    SDKInstance getSDKInstance();
}
