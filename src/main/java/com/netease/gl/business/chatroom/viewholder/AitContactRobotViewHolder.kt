/*
 * Binds a robot member row. The search keyword and user info come from the shared
 * AitContactAdapter, and every row gets the same bot label at a fixed size, whatever member is
 * passed in.
 */
package com.netease.gl.business.chatroom.viewholder

import android.util.Size
import android.view.ViewGroup
import com.netease.gl.business.chatroom.adapter.AitContactAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class AitContactRobotViewHolder(
    parent: ViewGroup,
    private val adapter: AitContactAdapter
) :
    AitContactViewHolder(parent) {
    /**
     * Computed once per holder through DisplayUtil.dip2px from 46 by 12 and reused on every bind,
     * since the label size never depends on the member.
     */
    private val labelWidth = DisplayUtil.dip2px(context, 46.0f)
    private val labelHeight = DisplayUtil.dip2px(context, 12.0f)

    override fun getHighlightWord(): String {
        return adapter.searchKeyword
    }

    override fun getUserInfo(member: ChatroomMember?): UserInfoEntity? {
        return adapter.getUserInfo(this,member)
    }

    override fun getLabelDrawableId(data: ChatroomMember?): Int {
        return R.drawable.ic_bot_label
    }

    override fun getLabelSize(data: ChatroomMember?): Size {
        return Size(labelWidth,labelHeight)
    }
}
