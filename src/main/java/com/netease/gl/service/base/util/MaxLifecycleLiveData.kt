/*
 * Wraps a LiveData so that an observer receives values only while its lifecycle owner is at least
 * a given state, which is RESUMED unless another is passed. observer() registers one ObserverWrap
 * both with the LiveData and with the owner's lifecycle. LiveData changes arrive in onChanged and
 * lifecycle events arrive in onStateChanged. A value that arrives while the owner is below the
 * state is held as the single pending value and handed over once the owner reaches the state
 * again. When the owner is destroyed, the wrapper drops its pending value and unregisters from the
 * lifecycle.
 */
package com.netease.gl.service.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MaxLifecycleLiveData<T> {

    private val mLiveData: LiveData<T>
    private val mMaxState: Lifecycle.State

    constructor(liveData: LiveData<T>) {
        mLiveData = liveData
        mMaxState = Lifecycle.State.RESUMED
    }

    constructor(liveData: LiveData<T>, maxState: Lifecycle.State) {
        mLiveData = liveData
        mMaxState = maxState
    }

    fun observer(owner: LifecycleOwner, observer: MaxLifecycleObserver<T>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(owner, observer), this, changeQuickRedirect, false, 92014, arrayOf<Class<*>>(LifecycleOwner::class.java, MaxLifecycleObserver::class.java), Void.TYPE).isSupported) {
            return
        }
        // The same wrapper instance must go to both registrations, because it keeps the pending
        // value that one side stores and the other side flushes.
        val observerWrap = ObserverWrap(owner, observer)
        mLiveData.observe(owner, observerWrap)
        owner.lifecycle.addObserver(observerWrap)
    }

    inner class ObserverWrap(private val mOwner: LifecycleOwner, private val mMaxLifecycleObserver: MaxLifecycleObserver<T>?) : Observer<T>, LifecycleEventObserver {

        private var mActive = false
        private var mVersion = -1
        private var mLastVersion = -1
        private var mPendingData: T? = null
        private var mHasPendingData = false

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (PatchProxy.proxy(arrayOf<Any?>(source, event), this, changeQuickRedirect, false, 92015, arrayOf<Class<*>>(LifecycleOwner::class.java, Lifecycle.Event::class.java), Void.TYPE).isSupported) {
                return
            }
            var currentState = mOwner.lifecycle.currentState
            if (currentState == Lifecycle.State.DESTROYED) {
                // Clearing the pending data here means a value held while paused is never
                // delivered after destruction.
                mOwner.lifecycle.removeObserver(this)
                mPendingData = null
                mHasPendingData = false
                return
            }
            // repeat while the state changes during the callback
            var prevState: Lifecycle.State? = null
            while (prevState != currentState) {
                prevState = currentState
                activeStateChanged(shouldBeActive())
                currentState = mOwner.lifecycle.currentState
            }
        }

        override fun onChanged(t: T) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 92018, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            // Example with RESUMED: the owner is paused at STARTED and values A then B arrive.
            // Both go to the else branch, B overwrites A, and only B is delivered on resume.
            mVersion++
            if (shouldBeActive()) {
                onActiveChanged(t)
                mLastVersion = mVersion
            } else {
                mPendingData = t
                mHasPendingData = true
            }
        }

        /**
         * This uses isAtLeast, so the configured state is the lowest one at which values pass
         * through. For example, STARTED lets values through in both STARTED and RESUMED.
         */
        private fun shouldBeActive(): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 92017, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            return if (proxyResult.isSupported) {
                proxyResult.result as Boolean
            } else mOwner.lifecycle.currentState.isAtLeast(mMaxState)
        }

        fun onActiveChanged(t: T) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 92019, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            mMaxLifecycleObserver?.onChanged(t)
        }

        @Suppress("UNCHECKED_CAST")
        private fun activeStateChanged(active: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>((if (active) 1 else 0).toByte()), this, changeQuickRedirect, false, 92016, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            // Only a switch from inactive to active can flush pending data. Repeated events in the
            // same state do nothing.
            if (mActive == active) {
                return
            }
            mActive = active
            if (mActive && mHasPendingData) {
                onActiveChanged(mPendingData as T)
                mLastVersion = mVersion
                mHasPendingData = false
                mPendingData = null
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
