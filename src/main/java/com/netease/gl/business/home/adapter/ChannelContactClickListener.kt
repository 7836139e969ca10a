/*
 * Handles a tap on a recent-contact row. Logged-out users are sent to login. Logged-in users have
 * the contact opened through the recent-contact helper. After that, any unread count is reset and
 * the room-detail click is logged with the row's title.
 */
package com.netease.gl.business.home.adapter

import android.content.Context
import android.view.View
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.home.event.UpdateChatRoomSystemTabEvent
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.chatroom.model.MessageData

class ChannelContactClickListener(
    private val holder: ChatroomMessageAdapter.ChannelHolder,
    private val data: Any?,
    private val messageData: MessageData,
    private val adapter: ChatroomMessageAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!RepoHelper.isLogined()) {
            ImSdks.serviceAccount.ui()
                .startLogin(LoginIntentBuilder.with(holder.context as Context))
        } else {
            ChatRoomRecentContactHelper.onClickContact(
                data as RecentContact,
                holder.context
            )
            // The redraw and the system-tab event happen only when the count was above zero, so
            // taps on an already-read row skip them.
            if (messageData.getUnreadCount() > 0) {
                messageData.setUnreadCount(0)
                adapter.notifyDataSetChanged()
                EventbusUtil.post(UpdateChatRoomSystemTabEvent())
            }
            // Logs the title under the page id of the parent fragment, or of the adapter's
            // fragment when it has no parent.
            ChatRoomLogHelper.clkChatRoomDetail(
                PageUtils.findPageId(
                    adapter.fragment.parentFragment ?: adapter.fragment
                ), messageData.getTitle()
            )
        }
    }
}
