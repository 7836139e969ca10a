/*
 * Wraps an object in a SoftReference so the collector may reclaim it under memory pressure, and
 * get returns null once that happens.
 */
package com.netease.gl.service.runtime.reference;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public final class SoftObject<T> {
    private final Reference<T> objRef;

    public SoftObject(T obj) {
        objRef = new SoftReference<T>(obj);
    }


    @Nullable
    public T get() {
        if (objRef != null && objRef.get() != null) {
            return objRef.get();
        }
        return null;
    }
}
