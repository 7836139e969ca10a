package com.netease.gl.coreim.chat.common.interfaces;

/**
 * 请求回调：成功、失败（结果码）或异常
 */
public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
