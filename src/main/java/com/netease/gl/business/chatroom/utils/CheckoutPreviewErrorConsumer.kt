package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicenet.proto.result.GLProtoResult
import functions.Consumer2

object CheckoutPreviewErrorConsumer : Consumer2<Throwable> {
    override fun accept(t: Throwable) {
        DialogMaker.dismissProgressDialog()
        ChatRoomHelper.toastChatroomNotExist(GLProtoResult.UNKNOWN)
    }
}
