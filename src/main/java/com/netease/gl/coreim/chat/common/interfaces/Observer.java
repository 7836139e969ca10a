package com.netease.gl.coreim.chat.common.interfaces;

/**
 * 事件观察者
 */
public interface Observer<T> {

    void onEvent(T t);
}
