/*
 * Defines an event that wraps one BotP2PMarkdownContentViewBean. Equality and hashing depend only
 * on that bean, so two events built from equal beans compare equal and hash alike. Each overridden
 * member first lets PatchProxy hand the call to a Robust patch, then falls back to field-based
 * logic.
 */
package com.netease.gl.coreim.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean
import com.netease.xcrash.Util

data class BotP2PMsgUpdateInterruptedViewEvent(
    val viewBean: BotP2PMarkdownContentViewBean
)  {
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 61753,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true

        if (other !is BotP2PMsgUpdateInterruptedViewEvent) return false

        // The comparison uses the bean's own equals, so event equality follows whatever that class
        // defines.
        if (viewBean != other.viewBean) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61752,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }

        // Hashing only viewBean keeps this consistent with equals, so equal events land in the
        // same hash bucket.
        return viewBean.hashCode()
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61751,
            arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        // The prefix comes from Util.d, then the bean's toString is appended, then a closing
        // parenthesis.
        return Util.d("") + viewBean + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
