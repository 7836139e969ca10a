/*
 * Peer-to-peer message list panel that passes all constructor arguments unchanged to
 * MessageListPanelEx and changes only which adapter it builds.
 */
package com.netease.gl.session.p2p.widget

import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.p2p.adapter.P2PMessageAdapter

/**
 * 聊天界面消息列表
 */
class P2PMessageListPanelEx(
        container: Container?,
        rootView: View?,
        anchor: IMMessage?,
        recordOnly: Boolean,
        remote: Boolean,
        unreadCount: Int,
        callBack: MessageFragment.MessageShowCallBack?
) : MessageListPanelEx(container, rootView, anchor, recordOnly, remote, unreadCount, callBack) {
    /**
     * Builds the P2P adapter over the base panel's own list view, item list and container, so it
     * shows the same messages the base panel holds.
     */
    override fun getMsgAdapter(): MsgAdapter {
        return P2PMessageAdapter(messageListView, items, container)
    }
}
