package com.netease.gl.service.base.util

/** Receives a LiveData's values only while its owner is at least at the watched state (MaxLifecycleLiveData). */
abstract class MaxLifecycleObserver<T> {
    abstract fun onChanged(t: T?)
}
