/*
 * Tells DiffUtil how two adapter row lists relate, looking only at each row's data. Only rows
 * whose data are ChatroomMember on both sides can match. The "all" row and the footer never match,
 * so every diff reports them as removed and inserted again.
 */
package com.netease.gl.business.chatroom.adapter

import androidx.recyclerview.widget.DiffUtil

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

class ChatroomMemberDiff(private val oldList: List<BaseViewHolderData>,private val newList: List<BaseViewHolderData>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity is the uid alone. If the same uid moves from an admin row to a member row, it still
     * counts as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldMember = oldList[oldItemPosition].data
        val newMember = newList[newItemPosition].data
        return if (oldMember is ChatroomMember && newMember is ChatroomMember) {
            oldMember.uid == newMember.uid
        } else {
            false
        }
    }

    /**
     * Only uid, name, id and roleType are compared. A change in any other member field does not
     * cause a rebind when the diff is used.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldMember = oldList[oldItemPosition].data
        val newMember = newList[newItemPosition].data
        return if (oldMember is ChatroomMember && newMember is ChatroomMember) {
            oldMember.uid == newMember.uid &&
                    oldMember.name == newMember.name &&
                    oldMember.id == newMember.id &&
                    oldMember.roleType == newMember.roleType
        } else {
            false
        }
    }
}
