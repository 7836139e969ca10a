/*
 * Chat-room message fragment that gates the room behind a join prompt. When the user has not
 * joined the channel, it shows a join layout and sends a join request on tap. On a successful
 * reply it switches the layout to joined and loads the room. Join state comes from ChatRoomManager
 * for mChannelId.
 */
package com.netease.gl.session.chatroom.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.servicenet.proto.result.GLProtoResult

class ChatRoomMessageFragmentV2 : ChatRoomMessageFragment() {

    override fun checkJoinedChatRoom() {
        if (isJoined()) {
            return
        }
        // The layout is inflated only the first time; later calls reuse the stored one.
        if (mJoinChatRoomLayout == null) {
            mJoinChatRoomLayout = chatRoomJoinVS?.inflate()
        }
        setJoinLayoutStatus(false)
        // 按钮点击
        mJoinChatRoomLayout?.let {
            it.findViewById<TextView>(R.id.tv_join_chatroom)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Without a channel id no join request is sent, though the click is still
                    // logged.
                    mChannelId?.let { cId ->
                        getChatRoomMessageViewModel().joinChannel(cId)
                    }
                    // 发起点击埋点
                    ChatRoomLogHelper.clkChatRoomEnter(PageUtils.findPageId(this@ChatRoomMessageFragmentV2))
                }
            })
        }
        // 设置返回
        getChatRoomMessageViewModel().getJoinChannelLd().observe(viewLifecycleOwner, {
            (it as GLProtoResult?)?.let { r ->
                if (r.isSuccess()) {
                    // On success it marks the layout joined, refreshes the silence state, loads
                    // data, then runs the first-entry handling.
                    ToastUtil.showToast(context, getString(R.string.chat_room_join_success))
                    // 设置状态已经加入
                    setJoinLayoutStatus(true)
                    // 更换是否全禁言VS
                    checkAllSilence()
                    initData()
                    // 首次进入
                    firstIntoChannelSinceJoinChatRoom()
                } else if (!TextUtils.isEmpty(r.message)) {
                    // A failure without a message shows nothing.
                    ToastUtil.showToast(context, r.message)
                }
            }
        })
    }

    /**
     * A null channel id counts as not joined.
     */
    override fun isJoined(): Boolean = mChannelId?.let { ChatRoomManager.haveJoinedChannel(it) } ?: false

}
