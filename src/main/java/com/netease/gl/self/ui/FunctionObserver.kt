/*
 * Adapts a Kotlin function to a LiveData Observer of Any?, passing every emitted value, null
 * included, straight to the function unless the patch redirect handles the call first.
 */
package com.netease.gl.self.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 83392, arrayOf(
                Any::class.java), Void.TYPE).isSupported) {
            return
        }
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
