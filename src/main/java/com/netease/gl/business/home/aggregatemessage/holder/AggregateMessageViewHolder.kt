package com.netease.gl.business.home.aggregatemessage.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.business.home.aggregatemessage.AggregateMessageAdapter
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.databinding.ItemAggregateMessageBinding

/** 聚合会话列表的一行: 图标、标题、最新一条、时间和未读数, 点击进入会话. */
class AggregateMessageViewHolder private constructor(
    adapter: AggregateMessageAdapter,
    private val binding: ItemAggregateMessageBinding
) : BaseViewHolder<RecentContact>(binding.root) {

    constructor(adapter: AggregateMessageAdapter, parent: ViewGroup) :
        this(adapter, ItemAggregateMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    init {
        mAdapter = adapter
    }

    override fun onBindViewHolder(data: RecentContact?, payloads: MutableList<Any>?) {
        val recent = data ?: return
        val icon = ChatRoomRecentContactHelper.getIcon(recent)
        if (icon.first.isNullOrEmpty()) {
            binding.ivIcon.setImageResource(icon.second)
        } else {
            binding.ivIcon.loadAvatar(icon.first)
        }
        binding.tvTitle.text = ChatRoomRecentContactHelper.getTitle(recent)
        binding.tvContent.text = ChatRoomRecentContactHelper.contentOfSystemMsg(recent).orEmpty()
        binding.tvTime.text = ChatRoomRecentContactHelper.getMessageTime(recent).orEmpty()
        val unread = ChatRoomRecentContactHelper.getUnReadCount(recent)
        binding.tvUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        binding.tvUnread.text = if (unread > 99) "99+" else unread.toString()
        itemView.setOnClickListener { ChatRoomRecentContactHelper.onClickContact(recent, context) }
    }
}
