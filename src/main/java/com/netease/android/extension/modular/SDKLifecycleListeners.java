package com.netease.android.extension.modular;

/**
 * SDK 启动与关闭的结果监听
 */
public final class SDKLifecycleListeners {

    private SDKLifecycleListeners() {
    }

    public interface OnSDKStartSuccessListener {
        void onSuccess(SDKLaunchMode launchMode);
    }

    public interface OnSDKStartFailListener {
        void onFail(SDKLaunchMode launchMode, String reason, Exception e);
    }

    public interface OnSDKShutdownSuccessListener {
        void onSuccess(SDKLaunchMode launchMode);
    }
}
