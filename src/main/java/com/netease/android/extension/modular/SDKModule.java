package com.netease.android.extension.modular;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;

/**
 * SDK 的一个模块：按链式顺序启动与关闭
 */
public interface SDKModule<Config> {

    boolean isLaunched();

    void onLaunch(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception;

    void onShutdown(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception;

    void onSDKStart(SDKLaunchMode launchMode, @NonNull Config config) throws Exception;

    void onSDKStop(SDKLaunchMode launchMode, @NonNull Config config) throws Exception;

    void onSDKShutdown(SDKLaunchMode launchMode, @NonNull Config config) throws Exception;

    void setServiceKeeperMaster(@Nullable IServiceKeeperMaster serviceKeeperMaster);

    /**
     * 模块链：proceed 交给下一个模块
     */
    interface Chain<Config> {

        @NonNull
        Config config();

        void proceed(SDKLaunchMode launchMode, @NonNull Config config) throws Exception;
    }
}
