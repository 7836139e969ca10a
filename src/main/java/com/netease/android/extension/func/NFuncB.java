package com.netease.android.extension.func;

/** A call that takes a yes or no. */
public interface NFuncB {
    void call(boolean result);
}
