/*
 * Turns a no-argument Kotlin lambda into a Runnable for APIs that take one. The lambda runs unless
 * a Robust patch handled the call.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FunctionRunnable(
        private val function: () -> Unit
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68499, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            function.invoke()
        }
    }
}
