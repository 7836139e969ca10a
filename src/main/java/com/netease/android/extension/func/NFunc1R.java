package com.netease.android.extension.func;

/** A call with one argument that gives a result. */
public interface NFunc1R<T, R> {
    R call(T t);
}
