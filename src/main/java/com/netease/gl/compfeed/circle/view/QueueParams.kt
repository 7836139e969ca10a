/*
 * Carries parameters for a queued dialog: the activity, a map of values, a weak reference to a
 * lifecycle owner and an interceptor. The interceptor is held through a SoftReference under a
 * fixed key, so it can be reclaimed under memory pressure.
 */
package com.netease.gl.compfeed.circle.view

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class QueueParams(val activity: Activity?) {

    companion object {
        const val INTERCEPTOR = ""
    }

    private val paramMap = HashMap<String, Any?>()
    fun put(key: String, value: Any?) {
        paramMap[key] = value
    }

    /**
     * Reading this before bindLifecycle throws UninitializedPropertyAccessException, so callers
     * check isWeakReferenceInitialized first.
     */
    lateinit var weakReference: WeakReference<LifecycleOwner>

    fun bindLifecycle(owner: LifecycleOwner) {
        weakReference = WeakReference(owner)
    }

    fun isWeakReferenceInitialized(): Boolean {
        return this::weakReference.isInitialized
    }

    fun <T> getValue(key: String) : T? {
        // The cast is unchecked: a missing key gives null, and a value of the wrong type fails
        // only where the caller uses it as T.
        return paramMap[key] as T?
    }

    fun getInterceptor() : QueueDialogInterceptor? {
        // Null results when no interceptor was set or when its soft reference has been cleared.
        return (paramMap[INTERCEPTOR] as? SoftReference<*>)?.get() as? QueueDialogInterceptor
    }

    fun setInterceptor(interceptor: QueueDialogInterceptor) {
        paramMap[INTERCEPTOR] = SoftReference(interceptor)
    }
}
