package com.netease.gl.service.sdk.base;

/** 请求结束（无论成功与否）的回调 */
public interface RequestCallBack {
    void onFinish();
}
