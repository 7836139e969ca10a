/*
 * Probes each target image URL and marks the matching NORMAL images of one local user message
 * INVALID. It only does this while that message is in AUDIT_FAILED or AUDIT_TIMEOUT. Probing runs
 * in the caller's context, and the list edit runs on the main dispatcher, which then publishes
 * through applyMessages.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.image.AiImageUrlProbe
import com.netease.gl.compfeed.aiassistant.model.AiMessageImageStatus
import ai.assistant.model.MessageImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiChatViewModel.probeAuditTerminalImages(
    targets: List<MessageImage>,
    localMsgId: String
) {
    val invalidOrders = targets
        .filter { AiImageUrlProbe.probe(it.url) }
        .mapTo(linkedSetOf()) { it.order }
    if (invalidOrders.isEmpty()) return
    // The message list is read only after probing finishes, so the edit applies to the current
    // state, and the message may be gone or no longer in a terminal state by then.
    withContext(Dispatchers.Main.immediate) {
        val items = (messages.value ?: emptyList()).toMutableList()
        val statusIndex = items.indexOfFirst { it is ChatItem.UserMessageItem && it.msgId == localMsgId }
        if (statusIndex < 0) return@withContext
        val message = items[statusIndex] as ChatItem.UserMessageItem
        if (
            message.status != AiUserMessageStatus.AUDIT_FAILED &&
            message.status != AiUserMessageStatus.AUDIT_TIMEOUT
        ) {
            return@withContext
        }
        val nextImages = message.images.map { image ->
            if (image.order in invalidOrders && image.status == AiMessageImageStatus.NORMAL) {
                image.copy(status = AiMessageImageStatus.INVALID)
            } else {
                image
            }
        }
        items[statusIndex] = message.copy(images = nextImages)
        applyMessages(items)
    }
}
