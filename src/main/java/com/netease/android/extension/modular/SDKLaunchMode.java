package com.netease.android.extension.modular;

/**
 * SDK 的启动方式：COLD 为 start/shutdown 全部模块，HOT 为 hotStart/hotShutdown
 */
public enum SDKLaunchMode {
    COLD,
    HOT;

    public boolean isCold() {
        return this == COLD;
    }
}
