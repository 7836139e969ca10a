package com.netease.android.extension.func;

/** A test of one value. */
public interface NFunc1B<T> {
    boolean call(T t);
}
