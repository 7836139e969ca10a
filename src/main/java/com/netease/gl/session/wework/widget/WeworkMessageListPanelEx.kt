/*
 * A message list panel for wework sessions that reuses MessageListPanelEx and changes only two
 * behaviours. It turns off the audio popup window, and it shows messages through a
 * WeworkMessageAdapter instead of the base adapter.
 */
package com.netease.gl.session.wework.widget

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.wework.adapter.WeworkMessageAdapter

/**
 * Two boolean arguments of the base panel are fixed to false and its last argument to null;
 * callers supply only container, rootView, anchor and unreadCount.
 */
class WeworkMessageListPanelEx(container: Container?, rootView: View?, anchor: IMMessage?, unreadCount: Int) : MessageListPanelEx(container, rootView, anchor, false, false, unreadCount,null) {

    /**
     * Always false, whatever the session, and this override has no patch hook.
     */
    override fun isAudioPopupWindowsEnable(): Boolean {
        return false
    }

    override fun getMsgAdapter(): MsgAdapter {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 132237, arrayOf<Class<*>>(), MsgAdapter::class.java)
        if (patchRet.isSupported) {
            return patchRet.result as MsgAdapter;
        }
        // The adapter is built from the base panel's messageListView, items and container, so it
        // shares the list data the panel already holds.
        return WeworkMessageAdapter(messageListView, items, container);
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
