package com.netease.gl.session.system.widget

import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.system.adapter.SystemMsgAdapter

/** The system notifications' list: items in the system message mode, and a revoked one taken out by its id. */
class SystemMessageListPanelEx(
    container: Container?,
    rootView: View?,
    anchor: IMMessage?,
    recordOnly: Boolean,
    remote: Boolean,
    unreadCount: Int
) : MessageListPanelEx(container, rootView, anchor, recordOnly, remote, unreadCount, null) {

    override fun getMsgAdapter(): MsgAdapter {
        return SystemMsgAdapter(messageListView, items, container)
    }

    /** Removes the revoked notification with this message id, if it is in the list. */
    fun deleteItem(msgId: String?) {
        val index = getItemIndex(msgId)
        if (index >= 0) {
            deleteItem(items[index], true)
        }
    }
}
