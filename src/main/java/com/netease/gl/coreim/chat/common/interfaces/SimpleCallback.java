package com.netease.gl.coreim.chat.common.interfaces;

/**
 * 结果回调：是否成功、结果和结果码
 */
public interface SimpleCallback<T> {

    void onResult(boolean success, T result, int code);
}
