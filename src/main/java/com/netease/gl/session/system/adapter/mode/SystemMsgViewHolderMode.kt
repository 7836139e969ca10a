/*
 * Adapts the default row behaviour for system messages: the nickname is always shown, the avatar
 * is a fixed bundled system icon rather than the sender's, and the name text comes from
 * getSystemName.
 */
package com.netease.gl.session.system.adapter.mode

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.im.R
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.xcrash.Util

class SystemMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase) :
    DefaultMsgViewHolderMode(msgViewHolderBase) {
    override fun shouldDisplayNick(): Boolean {
        return true
    }

    override fun setAvatar(show: HeadImageView) {
        // Every system message gets the same icon, whoever sent it.
        show.setImageResource(R.drawable.icon_system_avatar)

    }

    override fun getNameText(): CharSequence {
        return getSystemName()
    }

    fun getSystemName() : String {
        val item: IMMessage? = msgViewHolder.message
        return Util.d("")
    }
}
