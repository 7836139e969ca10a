/*
 * Routes a click on a web link inside a comment: the session listener opens the URL, and a
 * ClickMessageWebLinkEvent carrying the message and URL is posted on the event bus.
 */
package com.netease.gl.ui.adapter

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.common.event.ClickMessageWebLinkEvent
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.impl.NimUIKitImpl

class CommentWebLinkCallback(private val message: IMMessage): MsgLinkUtil.Callback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClickSpan(url: String?, view: View) {
        if (!PatchProxy.proxy(arrayOf(url, view), this, CommentWebLinkCallback.changeQuickRedirect, false, 133500, arrayOf(String::class.java, View::class.java), Void.TYPE).isSupported) {
            // A non-null view tag works as a one-shot skip flag: that click does nothing but clear
            // the tag, so only the next click gets through.
            if (view.tag != null) {
                view.tag = null
            } else if (NimUIKitImpl.getSessionListener() != null) {
                NimUIKitImpl.getSessionListener().webLinkClicked(view.context, null, url)
                // url!! throws on a null url, and webLinkClicked has already been called by then.
                EventbusUtil.post(ClickMessageWebLinkEvent(message, url!!))
            }
        }
    }
}
