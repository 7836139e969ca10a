package com.netease.gl.business.home.chatroommessage

import androidx.annotation.WorkerThread
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.net.chatroom.SpecifyChannelMsg

/**
 * 一次拉取多个频道里指定的最新消息（聊天室服务的同步批量接口），拉到的消息交给 onFetched
 */
object BatchChannelMsgFetcher {

    @WorkerThread
    fun fetchBatchMessages(roomId: String, msgList: List<SpecifyChannelMsg>, onFetched: (List<IMMessage>?) -> Unit) {
        if (msgList.isEmpty()) {
            return
        }
        onFetched(Sdks.serviceIMSdk.chatRoomService().fetchBatchSpecialChatRoomMsgSync(roomId, msgList))
    }
}
