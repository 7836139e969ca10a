/*
 * Handles a tap on a channel row. Logged-out users are sent to login. In a server game guild room
 * the user has not joined, a toast is shown and nothing opens. Otherwise the row's unread badge is
 * hidden, the message data's unread state is cleared, and the adapter opens the channel with the
 * server id, channel id, name, black-member flag and name link read from the Channel.
 */
package com.netease.gl.business.home.adapter

import android.content.Context
import android.view.View
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.xcrash.Util

class ChannelClickListener(
    private val holder: ChatroomMessageAdapter.ChannelHolder,
    private val adapter: ChatroomMessageAdapter,
    private val messageData: MessageData,
    private val data: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!RepoHelper.isLogined()) {
            ImSdks.serviceAccount.ui()
                .startLogin(LoginIntentBuilder.with(holder.context as Context))
        } else {
            // Channels of a server game guild room can only be opened after joining the room
            var blockOnClick = false
            // With no chat room set on the adapter, or a room that is not a server game guild, the
            // click is never blocked.
            if (adapter.chatRoom != null && adapter.chatRoom?.isServerGameGuild() == true) {
                blockOnClick = !ChatRoomManager.isChatRoomJoined(adapter.chatRoom!!.getServerId())
            }

            if (blockOnClick) {
                ToastUtil.showToast(holder.context, Util.d(""))
            } else {
                // The badge is hidden on the bound view directly, so it disappears at once without
                // waiting for a rebind.
                holder.binding.tvUnreadMsgCount.visibility = View.GONE
                messageData.clearUnread()
                adapter.onChannelClicked(
                    holder.context,
                    (data as Channel).getServerId(),
                    (data as Channel).getChannelId(),
                    (data as Channel).getName(),
                    (data as Channel).getMeIsBlackMember(),
                    (data as Channel).getNameLink(),
                    data as Channel?
                )
            }
        }
    }
}
