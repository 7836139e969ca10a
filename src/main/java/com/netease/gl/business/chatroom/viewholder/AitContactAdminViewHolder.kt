/*
 * Binds a chatroom member row that carries an admin badge. The search keyword and user info come
 * from the shared AitContactAdapter, and the base binder asks this class which badge drawable to
 * draw and at what size. Owners and super admins get the wider super-admin badge; every other
 * member gets the regular admin badge.
 */
package com.netease.gl.business.chatroom.viewholder

import android.util.Size
import android.view.ViewGroup
import com.netease.gl.business.chatroom.adapter.AitContactAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class AitContactAdminViewHolder(
    parent: ViewGroup,
    private val adapter: AitContactAdapter
) : AitContactViewHolder(parent) {

    private val labelWidth = DisplayUtil.dip2px(context, 35.0f)
    private val labelWidthSuper = DisplayUtil.dip2px(context, 53.0f)
    private val labelHeight = DisplayUtil.dip2px(context, 12.0f)

    override fun getHighlightWord(): String = adapter.searchKeyword
    override fun getLabelDrawableId(data: ChatroomMember?): Int {
        // A null member falls through to the regular admin badge. This test must match the one in
        // getLabelSize, so the badge drawable and its width stay paired.
        return if (data != null && (data.isOwner() || data.isSuperAdmin())) {
            R.drawable.ic_chatroom_super_admin
        } else {
            R.drawable.ic_admin_member_label
        }
    }

    override fun getLabelSize(data: ChatroomMember?): Size {
        return if (data != null && (data.isOwner() || data.isSuperAdmin())) {
            Size(labelWidthSuper,labelHeight)
        } else {
            Size(labelWidth,labelHeight)
        }
    }

    override fun getUserInfo(member: ChatroomMember?): UserInfoEntity? {
        return adapter.getUserInfo(this,member)
    }
}
