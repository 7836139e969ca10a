/*
 * Shows one row that opens the game guild member screen for the held chatroom and channel ids.
 * Bound data is ignored.
 */
package com.netease.gl.business.chatroom.viewholder

import com.netease.gl.business.chatroom.activity.ChatRoomGameGuildMemberActivity
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.databinding.ItemMemberGameGuildBinding

class MemberGameGuildViewHolder(
    val binding: ItemMemberGameGuildBinding,
    var chatroomId: String?,
    var channelId: String?
) : BaseViewHolder<String>(binding.root) {

    override fun findViews() {
        // The ids are read at click time, so reassigning them changes where the tap leads.
        binding.root.setOnClickListener {
            ChatRoomGameGuildMemberActivity.start(context,chatroomId,channelId)
        }
    }

    override fun onBindViewHolder(data: String?, payloads: List<Any>?) {
    }
}
