package com.netease.gl.glbase.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Helpers for handing on LiveData. */
public final class ChainHelper {

    private ChainHelper() {
    }

    /** The data as read-only LiveData for callers: the same instance, so they see every value set on it. */
    public static <T> LiveData<T> toLiveData(MutableLiveData<T> data) {
        return data;
    }
}
