package com.netease.gl.coreim.chat.common.interfaces;

/**
 * 可中止的异步操作（下载、转写……）
 */
public interface AbortableFuture<T> {

    /**
     * 中止操作，返回是否中止成功
     */
    boolean abort();

    void setCallback(RequestCallback<T> callback);
}
