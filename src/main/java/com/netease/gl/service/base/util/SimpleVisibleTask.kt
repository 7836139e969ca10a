/*
 * A Runnable that hands its data field to an optional callback when run. data is assigned after
 * construction and passed as is, so a task run before assignment passes null. Without a callback,
 * run does nothing.
 */
package com.netease.gl.service.base.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SimpleVisibleTask<Data>(val callback: Callback<Data>?) : Runnable {

    var data: Data? = null

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 92106, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        callback?.onResult(data as Data)
    }

    interface Callback<Data> {
        fun onResult(data: Data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
