/*
 * Callable whose call, unless PatchProxy handles it, ends in checkSigned throwing
 * WebHandlerRegister.SignedException. Without a patch, call() never returns normally.
 */
package com.netease.gl.compfeed.component.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.Callable

object SignedCallable : Callable<Void?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun call() =
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25170,
            arrayOf(), Any::class.java).let {
            // The proxy result is returned only when supported; otherwise checkSigned decides the
            // outcome.
            if (it.isSupported) it.result as Void? else checkSigned()
        }

    @Throws(WebHandlerRegister.SignedException::class)
    private fun checkSigned(): Void? {
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25169,
            arrayOf(), Void::class.java).let {
            // Without a patch, this path always throws.
            if (it.isSupported) it.result as Void? else throw WebHandlerRegister.SignedException()
        }
    }
}
