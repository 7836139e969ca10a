/*
 * Adapts a Kotlin function to a LiveData Observer: each onChanged value, null included, goes to
 * the wrapped function, unless the patch proxy reports the call as handled.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelfPageHeaderV3SamObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 84382, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        function.invoke(t)
    }


}
