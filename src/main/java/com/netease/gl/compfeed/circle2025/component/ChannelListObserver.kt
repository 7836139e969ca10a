/*
 * Builds chatroom entrance items from an observed list of channels and pushes them into the
 * holder's adapter, or hides the holder's root view when none remain. Each non-null channel is
 * paired with message data built by the IM chatroom manager, and null entries are dropped.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.model.Channel

class ChannelListObserver(val holder: RedBookChatroomHolder): Observer<List<Channel?>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(channels: List<Channel?>?) {
        // The body runs only when PatchProxy does not report the call as supported; otherwise the
        // update is skipped.
        if (!PatchProxy.proxy(arrayOf<Any?>(channels), this, changeQuickRedirect, false, 20122, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            // The list itself is force-unwrapped, so a null emission throws. A null entry maps to
            // null and is removed by filterNotNull, so [a, null, b] yields two items.
            val chatData = channels!!.map { channel ->
                SquareChatroomEntranceView.SquareChatroomItem(channel ?: return@map null, Sdks.serviceIMSdk.getChatRoomManager().createChannelMsgData(channel))
            }.filterNotNull()
            if (chatData.isEmpty()) {
                holder.binding.root.visibility = View.GONE
                holder.binding.root.layoutParams.height = 0
            } else {
                // The whole list is replaced and every row redrawn, so each emission fully
                // overwrites the previous entries.
                holder.adapter.dataList.clear()
                holder.adapter.dataList.addAll(chatData)
                holder.adapter.notifyDataSetChanged()
            }
        }
    }
}
