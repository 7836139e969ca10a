/*
 * Wraps a function as a LiveData Observer and calls it with each changed value, unless PatchProxy
 * reports through changeQuickRedirect that the call is handled elsewhere.
 */
package com.netease.gl.compfeed.circle.fragment

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(it: Any?) {
       if(PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect,false, 17002, arrayOf<Class<*>>(Any::class.java),Void.TYPE).isSupported){
           return
       }
        function.invoke(it)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
