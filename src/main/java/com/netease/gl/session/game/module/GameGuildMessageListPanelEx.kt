/*
 * Makes the game message panel use GameGuildMsgAdapter for its list, keeping all other
 * GameMessageListPanelEx behaviour and passing every constructor argument through unchanged.
 */
package com.netease.gl.session.game.module

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.gamegroup.adapter.GameGuildMsgAdapter

class GameGuildMessageListPanelEx(
    container: Container?,
    rootView: View?,
    anchor: IMMessage?,
    recordOnly: Boolean,
    remote: Boolean,
    unreadCount: Int,
    callback: MessageFragment.MessageShowCallBack?
) : GameMessageListPanelEx(
    container,
    rootView,
    anchor,
    recordOnly,
    remote,
    unreadCount,
    callback
) {

    override fun getMsgAdapter(): MsgAdapter {
        // Returns the PatchProxy result when isSupported is set; otherwise builds a
        // GameGuildMsgAdapter over the inherited messageListView, shared items list and container.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130172,
            arrayOfNulls<Class<*>>(0), MsgAdapter::class.java)
        if (result.isSupported) {
            return result.result as MsgAdapter
        }
        return GameGuildMsgAdapter(messageListView, items, container)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
