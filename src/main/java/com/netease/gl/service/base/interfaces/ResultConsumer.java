package com.netease.gl.service.base.interfaces;

/** Takes a result that was loaded asynchronously. */
public interface ResultConsumer<T> {

    void accept(T data);
}
