package com.netease.android.extension.func;

/** A call with one argument and no result. */
public interface NFunc1<T> {
    void call(T t);
}
