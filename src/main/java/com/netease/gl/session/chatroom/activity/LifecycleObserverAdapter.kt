/*
 * Wraps a Kotlin function as an androidx Observer, so that a lambda taking a nullable value can
 * observe LiveData-style sources.
 */
package com.netease.gl.session.chatroom.activity

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LifecycleObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onChanged(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t)
                , this
                , changeQuickRedirect
                , false
                , 128182
                , arrayOf<Class<*>>(Any::class.java)
                , Void.TYPE).isSupported) {
            return
        }
        // Each change reaches the function as is, unless the patch hook above handled it.
        function.invoke(t)
    }


}
