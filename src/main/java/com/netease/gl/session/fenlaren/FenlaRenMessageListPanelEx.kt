/*
 * Message list panel for the team chat. It forwards its constructor arguments to
 * MessageListPanelEx with both flags false and a null last argument.
 */
package com.netease.gl.session.fenlaren

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx

class FenlaRenMessageListPanelEx(
    container: Container,
    rootView: View,
    anchor: IMMessage?,
    unreadCount: Int
) : MessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null) {
    /**
     * Unless redirected, builds a plain MsgAdapter over the inherited messageListView, items and
     * container.
     */
    override fun getMsgAdapter(): MsgAdapter {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131889, arrayOfNulls<Class<*>>(0), MsgAdapter::class.java)
        return if (result.isSupported) result.result as MsgAdapter else MsgAdapter(messageListView, items, container)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
