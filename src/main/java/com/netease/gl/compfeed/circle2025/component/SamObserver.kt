/*
 * Adapts a Kotlin function to the LiveData Observer interface. Each change, including a null
 * value, is passed straight to the function unless PatchProxy handles the call.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// 观察者适配器类
class SamObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Any?) {
        // The function runs on the thread that dispatches the change, the main thread for
        // LiveData.
        if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 20154, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            function(value)
        }
    }
}
