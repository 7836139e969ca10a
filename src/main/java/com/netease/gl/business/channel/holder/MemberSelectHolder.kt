/*
 * Binds one chatroom member row in a selection list, with the checked state held by the shared
 * ChatroomMemberBaseVM rather than by the view. Profile data comes from viewModel.getUserById, and
 * each click toggles the member's uid in the view model's selection before reading the result back
 * into the check icon.
 */
package com.netease.gl.business.channel.holder

import android.view.View
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.databinding.ItemChatroomMemberSelectBinding
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

class MemberSelectHolder(
    val binding: ItemChatroomMemberSelectBinding,
    val viewModel: ChatroomMemberBaseVM,
) : BaseViewHolder<ChatroomMember>(binding.root) {


    override fun findViews() {
    }

    override fun onBindViewHolder(
        data: ChatroomMember?,
        payloads: MutableList<Any>,
    ) {
        val member = data

        // This lookup runs before the null check, so getUserById can receive a null uid; a missing
        // user leaves the avatar and nickname blank.
        val userInfoEntity = viewModel.getUserById(member?.uid)?.uinfo

        if (member != null) {
            binding.ivCheck.isSelected = viewModel.isSelected(member.uid)
            binding.ivAvatar.loadAvatar(userInfoEntity?.icon ?: "")
            binding.tvNick.text = userInfoEntity?.let {
                ChatRoomManager.getMemberDisplayName(it)
            } ?: ""
            binding.root.visibility = View.VISIBLE
            // The icon's current state decides the direction: a selected row is removed from the
            // selection and an unselected one is added.
            binding.root.setOnClickListener {
                if (binding.ivCheck.isSelected) {
                    viewModel.removeSelected(member.uid)
                } else {
                    viewModel.addSelected(member.uid)
                }
                // The flag is read back from the view model instead of being flipped locally, so
                // the icon follows whatever the view model now holds.
                binding.ivCheck.isSelected = viewModel.isSelected(member.uid)
            }
        } else {
            // A null item hides the row instead of leaving stale content visible.
            binding.root.visibility = View.GONE
        }
    }
}
