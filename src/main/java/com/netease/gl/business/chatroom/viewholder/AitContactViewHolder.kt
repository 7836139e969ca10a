/*
 * Renders one chatroom member in a selectable contact list. onBindViewHolder takes the user info,
 * highlight word, label drawable and label size from open hooks that subclasses override. With the
 * base defaults, getUserInfo returns null, so a bare instance hides every row.
 */
package com.netease.gl.business.chatroom.viewholder

import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

open class AitContactViewHolder(parent: ViewGroup) :
    BaseViewHolder<ChatroomMember>(parent, R.layout.item_chatroom_contact) {
    private val contactName: TextView = itemView.findViewById<TextView>(R.id.tv_name)
    private var contactHead: HeadImageView = itemView.findViewById(R.id.iv_head)
    open fun getHighlightWord(): String {
        return ""
    }

    open fun getUserInfo(member: ChatroomMember?): UserInfoEntity? { return null}

    @DrawableRes
    open fun getLabelDrawableId(data: ChatroomMember?): Int { return 0 }
    open fun getLabelSize(data: ChatroomMember?): Size { return Size(0, 0) }

    override fun findViews() {}


    override fun onBindViewHolder(data: ChatroomMember?, payloads: MutableList<out Any>?) {
        val user = getUserInfo(data)
        // Without user info the row stays in the list but takes up no space.
        if (user == null) {
            itemView.visibility = View.GONE
            return
        }
        // Visibility is reset here because a recycled holder may have been hidden by an earlier
        // bind.
        itemView.visibility = View.VISIBLE
        // A blank alias falls back to the nickname.
        val alias = if (!user.alias.isNullOrBlank()) user.alias else user.nick

        val keyword = getHighlightWord()
        // A blank keyword shows the name unhighlighted rather than asking SearchMatchHelper to
        // match an empty word.
        if (keyword.isNotBlank()) {
            SearchMatchHelper.setHighlightDefault(contactName, alias,keyword)
        } else {
            contactName.text = alias
        }

        if (!user.icon.isNullOrBlank()) {
            contactHead.loadAvatar(user.icon)
        }

        // A drawable id of 0 means no label is wanted.
        val labelRes = getLabelDrawableId(data)
        if (labelRes != 0) {
            val drawable = ContextCompat.getDrawable(context,labelRes)
            drawable?.let {
                val size = getLabelSize(data)
                // A width or height of 0 or less skips attaching the label. The default Size(0, 0)
                // therefore never shows a drawable, even with a nonzero id.
                if (size.width <= 0 || size.height <= 0) {
                    return@let
                }
                // Explicit bounds are needed because setCompoundDrawables draws the drawable at
                // its set bounds, not its intrinsic size.
                it.setBounds(0, 0, size.width, size.height)
                contactName.setCompoundDrawables(null, null, it, null)
            }
        }
    }
}
