/*
 * Wraps another ShareListener and passes each share callback through to it with the same
 * arguments, so a subclass can override only the callbacks it wants to change and call super for
 * the rest. Every method first asks PatchProxy whether the call is taken over; if so it returns
 * without reaching the wrapped listener, otherwise it forwards. The shared static
 * changeQuickRedirect is the only state besides the wrapped listener.
 */
package com.netease.gl.serviceshare.share.util

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.ShareOption

/**
 * Forwards every [ShareListener] callback to the wrapped listener.
 */
open class ShareListenerWrapper(private val shareListener: ShareListener) : ShareListener {

    open override fun preShare(platform: String?, title: String?, url: String?) {
        // Each proxy call passes the arguments, their declared types and a per-method number; a
        // supported result ends the method here, so the wrapped listener sees nothing.
        if (PatchProxy.proxy(arrayOf(platform, title, url), this, changeQuickRedirect, false, 120064, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        shareListener.preShare(platform, title, url)
    }

    open override fun postShare(context: Context?, status: Int, platform: String?, title: String?, url: String?) {
        // status is boxed so it can sit in the Object argument array, while the type array names
        // the primitive int class.
        Integer(status).let {
            if (PatchProxy.proxy(arrayOf(context, it, platform, title, url), this, changeQuickRedirect, false, 120065, arrayOf(Context::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }
        }
        shareListener.postShare(context, status, platform, title, url)
    }

    open override fun postShareToChatroom() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 120063, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        shareListener.postShareToChatroom()
    }

    open override fun postShareMore() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 120062, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        shareListener.postShareMore()
    }

    open override fun toast(context: Context?, text: String?) {
        if (PatchProxy.proxy(arrayOf(context, text), this, changeQuickRedirect, false, 120066, arrayOf(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        shareListener.toast(context, text)
    }

    open override fun postShareToContact(shareItem: ShareItem?, option: ShareOption?) {
        if (PatchProxy.proxy(arrayOf(shareItem, option), this, changeQuickRedirect, false, 120061, arrayOf(ShareItem::class.java, ShareOption::class.java), Void.TYPE).isSupported) {
            return
        }
        shareListener.postShareToContact(shareItem, option)
    }

    companion object {
        /**
         * Exposed as a plain static field and shared by every wrapper instance; it starts null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
