/*
 * Adds LiveData extension functions that build a MaxLifecycleLiveData around the receiver and
 * register the observer in one call, with either a chosen state or the RESUMED default.
 */
@file:JvmName("MaxLifecycleLiveDataKt")

package com.netease.gl.service.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Each call creates a new wrapper, so calling it twice on the same owner registers two independent
 * observers that both receive values.
 */
fun <T> LiveData<T>.observeOnState(owner: LifecycleOwner, maxState: Lifecycle.State = Lifecycle.State.RESUMED, observer: MaxLifecycleObserver<T>?) {
    if (PatchProxy.proxy(arrayOf<Any?>(this, owner, maxState, observer), null, changeQuickRedirect, true, 92021, arrayOf<Class<*>>(LiveData::class.java, LifecycleOwner::class.java, Lifecycle.State::class.java, MaxLifecycleObserver::class.java), Void.TYPE).isSupported) {
        return
    }
    val maxLifecycleLiveData = MaxLifecycleLiveData<T>(this, maxState)
    maxLifecycleLiveData.observer(owner, observer)
}

/**
 * Works like observeOnState with its default state of RESUMED.
 */
fun <T> LiveData<T>.stateObserveOnResume(owner: LifecycleOwner, observer: MaxLifecycleObserver<T>?) {
    if (PatchProxy.proxy(arrayOf<Any?>(this, owner, observer), null, changeQuickRedirect, true, 92020, arrayOf<Class<*>>(LiveData::class.java, LifecycleOwner::class.java, MaxLifecycleObserver::class.java), Void.TYPE).isSupported) {
        return
    }
    val onResumeLiveData = MaxLifecycleLiveData<T>(this)
    onResumeLiveData.observer(owner, observer)
}
