package com.netease.android.extension.modular.base;

import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;

/**
 * 一个由模块组成的 SDK
 */
public interface SDKInstance {

    void start();

    void shutdown();

    void restart();

    void hotStart();

    void hotShutdown();

    void hotRestart();

    void onSDKLaunch(SDKLaunchMode launchMode);

    void onSDKStart(SDKLaunchMode launchMode);

    void onSDKStop(SDKLaunchMode launchMode);

    void onSDKShutdown(SDKLaunchMode launchMode);

    IServiceKeeperMaster getServiceKeeperMaster();
}
