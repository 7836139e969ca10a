/*
 * Wraps a Kotlin lambda as an androidx Observer, so LiveData changes reach it. onChanged passes
 * each new value, including null, to the lambda.
 */
package com.netease.gl.compfeed.circle2025.activity

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Any?) {
        // A patch reporting isSupported keeps this value from reaching the lambda.
        if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 19569, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            function.invoke(value)
        }
    }
}
