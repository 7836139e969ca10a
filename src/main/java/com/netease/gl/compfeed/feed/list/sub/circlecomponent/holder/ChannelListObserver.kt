/*
 * Builds one chat room entrance item for each non-null channel in an observed list. Each item
 * pairs the channel with message data that the chat room manager creates for it. When no items
 * remain, the holder's root view is hidden; otherwise the adapter's list is swapped for the new
 * items and the adapter is redrawn.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.databinding.ItemSquareU5ChatroomBinding
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.model.Channel

class ChannelListObserver(private val holder: ComponentChatroomHolder) :
    Observer<List<Channel?>> {
    override fun onChanged(channels: List<Channel?>) {
        val channelDataList: MutableList<SquareChatroomEntranceView.SquareChatroomItem?> = ArrayList()
        for (channel in channels) {
            if (channel == null) {
                continue
            }
            val chatroomMsgData = Sdks.serviceIMSdk.getChatRoomManager()
                .createChannelMsgData(channel)
            channelDataList.add(SquareChatroomEntranceView.SquareChatroomItem(channel, chatroomMsgData))
        }
        // An empty list, or one holding only nulls, takes this branch. GONE together with zero
        // height collapses the row so it takes no space in the parent list.
        if (channelDataList.isEmpty()) {
            (holder.binding as ItemSquareU5ChatroomBinding).root.visibility = View.GONE
            (holder.binding as ItemSquareU5ChatroomBinding).root.layoutParams.height = 0
        } else {
            holder.adapter.dataList.clear()
            holder.adapter.dataList.addAll(channelDataList)
            holder.adapter.notifyDataSetChanged()
        }
    }
}
