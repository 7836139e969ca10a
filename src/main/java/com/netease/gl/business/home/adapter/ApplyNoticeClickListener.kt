/*
 * Opens the chatroom apply-notice screen for the server named in a join-request attachment when
 * its row is tapped, using the holder's context.
 */
package com.netease.gl.business.home.adapter

import android.view.View
import com.netease.gl.business.chatroom.activity.ChatroomApplyNoticeActivity
import com.netease.gl.coreim.chat.common.attach.ChatroomApplyJoinAttachment

class ApplyNoticeClickListener(
    private val holder: ChatroomMessageAdapter.ApplyNoticeHolder,
    private val data: ChatroomApplyJoinAttachment?
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.context.let {
            // A missing attachment still launches the screen, with an empty id instead of a server
            // id.
            val id = data?.getServerId() ?: ""
            ChatroomApplyNoticeActivity.start(it, id)
        }
    }
}
