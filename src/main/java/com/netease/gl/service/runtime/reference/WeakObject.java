/*
 * Wraps an object in a WeakReference so it can be collected once no strong references remain, and
 * get then returns null.
 */
package com.netease.gl.service.runtime.reference;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakObject<T> {
    private final Reference<T> objRef;


    public WeakObject(T obj) {
        this.objRef = new WeakReference<T>(obj);
    }


    @Nullable
    public T get() {
        if (objRef != null && objRef.get() != null) {
            return objRef.get();
        }
        return null;
    }

}
