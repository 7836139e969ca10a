/*
 * Binds a plain chatroom member row from the shared AitContactAdapter's keyword and user info. It
 * keeps the base label drawable of 0, so the base binder draws no label.
 */
package com.netease.gl.business.chatroom.viewholder

import android.view.ViewGroup
import com.netease.gl.business.chatroom.adapter.AitContactAdapter
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class AitContactMemberViewHolder(
    parent: ViewGroup,
    private val adapter: AitContactAdapter
) :
    AitContactViewHolder(parent) {
    override fun getHighlightWord(): String {
        return adapter.searchKeyword
    }

    override fun getUserInfo(member: ChatroomMember?): UserInfoEntity? {
        return adapter.getUserInfo(this,member)
    }
}
