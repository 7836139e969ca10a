/*
 * Merges each SendStatusEvent into the matching user message in the view model's list, without
 * reverting terminal states, and then publishes the list through applyMessages. When the event
 * itself reports AUDIT_FAILED, AUDIT_TIMEOUT or CANCELLED, it also discards any buffered pending
 * send for that trace along with its local files. It then forwards clear and select calls for the
 * trace.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.model.AiMessageImageStatus
import kotlinx.coroutines.flow.FlowCollector

internal class SendStatusCollector(private val viewModel: AiChatViewModel) : FlowCollector<SendStatusEvent> {
    override suspend fun emit(value: SendStatusEvent) {
        val statusIndex = viewModel.findMessageIndex(
            value.localMsgId,
            value.traceId,
            value.messageStatus,
            value.imageStatus
        )
        if (statusIndex < 0) return
        val items = (viewModel.messages.value ?: emptyList()).toMutableList()
        // The index comes from findMessageIndex, while the list is a fresh snapshot, so the event
        // is dropped if that slot is missing or is not a user message.
        val message = items.getOrNull(statusIndex) as? ChatItem.UserMessageItem ?: return
        val isTerminalFailure = message.status == AiUserMessageStatus.AUDIT_FAILED ||
            message.status == AiUserMessageStatus.AUDIT_TIMEOUT ||
            message.status == AiUserMessageStatus.CANCELLED
        val isSentMessage = message.status == AiUserMessageStatus.SENT
        // Terminal statuses are sticky, and SENT is never pulled back to AUDITING. For example,
        // SENT plus an AUDITING event stays SENT, while SENT plus an AUDIT_FAILED event becomes
        // AUDIT_FAILED.
        val nextMessageStatus = when {
            isTerminalFailure -> message.status
            isSentMessage && value.messageStatus == AiUserMessageStatus.AUDITING -> message.status
            else -> value.messageStatus
        }
        val nextImages = message.images.map { image ->
            val status = when {
                // INVALID and CANCELLED images keep their status. Every other image takes the
                // event's image status, unless that status is AUDITING and the message is terminal
                // or SENT.
                image.status == AiMessageImageStatus.INVALID ||
                    image.status == AiMessageImageStatus.CANCELLED -> image.status
                (isTerminalFailure || isSentMessage) && value.imageStatus == AiMessageImageStatus.AUDITING -> image.status
                else -> value.imageStatus
            }
            image.copy(status = status)
        }
        items[statusIndex] = message.copy(
            status = nextMessageStatus,
            images = nextImages
        )
        // The event's status is tested here, not the merged one, so cleanup still runs when the
        // message was already terminal.
        if (
            value.messageStatus == AiUserMessageStatus.AUDIT_FAILED ||
            value.messageStatus == AiUserMessageStatus.AUDIT_TIMEOUT ||
            value.messageStatus == AiUserMessageStatus.CANCELLED
        ) {
            val bufferedPendingSend = viewModel.findPendingSendByTraceId(value.traceId)
            if (bufferedPendingSend != null) {
                viewModel.discardPendingSendWithFiles(bufferedPendingSend.localMsgId, deleteLocalFiles = true)
            }
            viewModel.forwardClearTrace(value.traceId)
            viewModel.forwardSelectTrace(value.traceId)
            viewModel.hasTraceInItems(items, value.traceId)
        }
        viewModel.applyMessages(items)
    }
}
