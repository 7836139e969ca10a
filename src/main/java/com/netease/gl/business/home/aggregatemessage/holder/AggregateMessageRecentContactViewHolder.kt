package com.netease.gl.business.home.aggregatemessage.holder

import android.view.View
import com.netease.gl.R
import com.netease.gl.business.home.aggregatemessage.AggregateMessageRecentContact
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageBaseViewHolder
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact

/** 消息首页第二版里聚合消息会话的一行: 外露聚合进来的最新一条. */
class AggregateMessageRecentContactViewHolder(view: View) : PrivateMessageBaseViewHolder(view) {

    override fun updateAvatar(recent: RecentContact) {
        ivAvatar?.setImageResource(R.drawable.ic_aggregate_msg_entrance)
    }

    override fun updateName(recent: RecentContact) {
        tvName?.setText(R.string.aggregate_msg_title)
    }

    override fun updateNotifyState(recent: RecentContact) {
        ivNoNotify?.visibility = View.GONE
        showRedDot(true, true)
    }

    override fun getContent(recent: RecentContact): CharSequence {
        val latest = (recent as? AggregateMessageRecentContact)?.exposeData?.firstOrNull()
            ?: return context.getString(R.string.aggregate_msg_content_default)
        val title = ChatRoomRecentContactHelper.getTitle(latest)
        val content = ChatRoomRecentContactHelper.contentOfSystemMsg(latest).orEmpty()
        return if (title.isEmpty()) content else "$title: $content"
    }
}
