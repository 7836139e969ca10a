/*
 * Handles the result of loading a chatroom for preview. It dismisses the progress dialog, then
 * either caches the chatroom as a preview and posts a page checkout event, or shows a not-exist
 * toast.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class CheckoutPreviewConsumer(private val server: Chatroom) : Consumer<GLResult<Chatroom>> {
    override fun accept(result: GLResult<Chatroom>) {
        DialogMaker.dismissProgressDialog()
        // A missing or blank serverId counts as a chatroom that does not exist. The chatroom that
        // is cached and posted is the constructor's server, not the one in the response.
        if (result.specific?.serverId?.isNotBlank() == true) {
            ChatRoomHelper.previewChatRoom.addCache(server)
            //发送通知切换服务器
            OrderEventHelper.getInstance().toDo(
                ChatroomPageCheckoutEvent(
                    server,
                    null
                ),
                Util.d(""),
                Util.d("")
            )
        } else {
            ChatRoomHelper.toastChatroomNotExist(result.result)
        }
    }
}
