package com.netease.android.extension.func;

/** A call with no argument that gives a result. */
public interface NFunc0R<R> {
    R call();
}
