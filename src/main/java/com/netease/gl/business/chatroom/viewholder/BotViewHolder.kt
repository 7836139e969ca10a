/*
 * Binds one bot profile row through view binding. The avatar and name come from the profile's
 * meta, and tapping the row opens BotDetailDialog with the chatroom and channel ids held by the
 * shared view model.
 */
package com.netease.gl.business.chatroom.viewholder

import android.view.View
import com.netease.gl.business.bot.dialog.BotDetailDialog
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.databinding.ItemBotBinding
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile

class BotViewHolder(
    val binding: ItemBotBinding,
    val viewModel: ChatroomMemberBaseVM
) : BaseViewHolder<BotProfile>(binding.root) {
    override fun findViews() {}

    override fun onBindViewHolder(bot: BotProfile?, payloads: MutableList<out Any>?) {
        if (bot != null) {
            binding.ivAvatar.loadAvatar(bot.meta?.icon)
            // A missing meta or name shows empty text rather than leaving the previous row's name
            // on a recycled view.
            binding.tvName.text = bot.meta?.name ?: ""
            // The listener captures this bind's bot, so each rebind replaces it with one for the
            // new profile.
            binding.root.setOnClickListener {
                BotDetailDialog.show(
                    context,
                    viewModel.chatroomId,
                    viewModel.channelId,
                    bot.meta?.botId
                )
            }
        } else {
            binding.root.visibility = View.GONE
        }
    }
}
