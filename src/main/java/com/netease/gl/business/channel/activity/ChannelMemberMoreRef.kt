/*
 * Adapts ChannelMemberListActivity.onMoreClick into a one-argument function object. The generic
 * invoke unboxes its argument to an Int and forwards it to the typed invoke. The typed invoke
 * calls the method on the bound activity. Both first offer the call to PatchProxy and stop when a
 * patch handles it.
 */
package com.netease.gl.business.channel.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChannelMemberListActivity.onMoreClick
internal class ChannelMemberMoreRef(any: Any?) :
    FunctionReferenceImpl(1, any, ChannelMemberListActivity::class.java, Util.d(""), Util.d(""), 0),
    Function1<Any?, Any?> {

    /**
     * A patched result is returned unchanged. Otherwise a non-Number or null argument makes the
     * cast throw, and a normal call returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 1636, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        invoke((p1 as Number).toInt())
        return Unit
    }

    /**
     * The receiver is the constructor argument, so it must be a ChannelMemberListActivity or the
     * cast throws.
     */
    fun invoke(i: Int) {
        PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 1635, arrayOf<Class<*>>(Int::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        (receiver as ChannelMemberListActivity).onMoreClick(i)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
