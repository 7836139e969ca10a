/*
 * Handles the result of a latest-message request for a chat room holder. Messages reach the chat
 * room logic only on code 200 with no error.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ChatroomLogic
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper

class LatestMsgCallback1(private val holder: ComponentChatroomHolder) :
    RequestCallbackWrapper<List<IMMessage>>() {
    override fun onResult(code: Int, result: List<IMMessage>?, error: Throwable?) {
        // Set before the outcome is checked, so a failed request still counts as loaded.
        holder.latestMsgInited = true
        if (code == 200 && error == null) {
            (holder.logic as ChatroomLogic).updateLatestMsg(result)
        }
    }
}
