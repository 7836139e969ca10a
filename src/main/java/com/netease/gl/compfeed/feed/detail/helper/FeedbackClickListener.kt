/*
 * Share-menu action listener that runs the optional feedback callback on click. With a null
 * callback the click does nothing, and a registered PatchProxy patch replaces the whole handler.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceshare.share.ui.ActionItem

class FeedbackClickListener(private val feedbackCallback:(() -> Unit)?) :
        ActionItem.OnActionClickListener {
    override fun onClick() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38951, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            if (this.feedbackCallback != null) {
                this.feedbackCallback.invoke()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
