/*
 * Wraps the circle red-packet enabled check for one square id in a Callable, so it can run as a
 * task. call delegates to callEnabled, which asks CircleRedPacketHelper. Each method first gives a
 * registered patch the chance to supply the result.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.redpacket.circle.CircleRedPacketHelper
import java.util.concurrent.Callable

class CheckCircleRedPacketDialogDisposable(
        private val squareId: String
) : Callable<Any?> {

    /**
     * The Boolean comes back boxed as Any? to fit the Callable type, and a patched result is
     * passed through unchanged.
     */
    override fun call(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49363, arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        return callEnabled()
    }

    fun callEnabled(): Boolean {
        // javaObjectType requests the boxed Boolean class, which matches the cast applied to a
        // patched result.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49362, arrayOf<Class<*>>(), Boolean::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return CircleRedPacketHelper.isEnabled(squareId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
