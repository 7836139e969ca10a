/*
 * Holds the shared margin cache and an extension that writes a suggestion attachment's state into
 * the stored message through the IM message service.
 */
package com.netease.gl.session.aipet

import com.netease.gl.business.pet.AIPetChatManager
import com.netease.gl.coreim.chat.common.attach.ISuggestionAttachment
import com.netease.gl.coreim.chat.common.attach.TextTypingAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.serviceim.sdk.Sdks

/**
 * -1 means not yet measured; SuggestionController sets it after the first positive layout reading.
 */
var CONTAINER_MARGIN_END = -1
fun ISuggestionAttachment.saveAttach(imessage: IMMessage) {
    //打字机消息且有缓存的typing数据时，用typing数据更新attachment，否则直接保存当前attachment
    val messageAttach = imessage.attachment
    val cacheTypingBean = AIPetChatManager.getTypingViewBean(imessage.uuid)
    // The visibility flag is copied from the message's own attachment onto the cached bean, and
    // that bean's data is saved; otherwise the receiver's JSON is saved.
    if (messageAttach is TextTypingAttachment && cacheTypingBean != null) {
        cacheTypingBean.isShowSuggestion = messageAttach.isShowSuggestion
        Sdks.serviceIMSdk.msgService().updateAttach(
            imessage.uuid, imessage.sessionId,
            JsonUtil.toJsonString(cacheTypingBean.toAttachment().data)
        )
    } else {
        Sdks.serviceIMSdk.msgService().updateAttach(
            imessage.uuid, imessage.sessionId,
            this.attachmentDataJson
        )
    }
}
