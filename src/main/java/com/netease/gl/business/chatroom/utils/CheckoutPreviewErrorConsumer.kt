/*
 * Error path for the preview checkout: on any throwable it closes the progress dialog and shows
 * the not-exist toast with an UNKNOWN result code.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicenet.proto.result.GLProtoResult
import io.reactivex.functions.Consumer

object CheckoutPreviewErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DialogMaker.dismissProgressDialog()
        ChatRoomHelper.toastChatroomNotExist(GLProtoResult.UNKNOWN)
    }
}
