/*
 * A shared (Throwable) -> Unit error callback that prints the stack trace of the error it receives
 * and swallows it; a patch registered in changeQuickRedirect can replace this.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object UserGameCardErrorHandler : (Throwable) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 6162, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        e.printStackTrace()
    }
}
