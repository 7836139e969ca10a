/*
 * Reconciles the chat list shown for an AI assistant conversation. mergeHistoryAndLocal lays
 * locally held items over server history by a dedup key, using mergeItem to settle each collision.
 * normalizeChatItems then runs sortThinkingItems, which groups items into user/assistant turns
 * keyed by trace id and orders them by time. After sorting it hides stale cancelled errors,
 * expires old ask-user cards and picks the one answer that shows post-answer controls. Most list
 * functions return the very same input list when nothing changed, and the remaining helpers
 * convert history messages, apply card themes and track the message cursor.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import ai.assistant.model.AiHistoryMessage
import ai.assistant.model.AiSegmentPlaybackController
import ai.assistant.model.AskUserCard
import ai.assistant.model.MessageImage
import ai.assistant.model.StreamingState
import com.netease.gl.compfeed.aiassistant.model.AiFeedbackType
import com.netease.gl.compfeed.aiassistant.model.AiMessageImageStatus
import com.netease.gl.compfeed.aiassistant.model.AiMessageRole
import com.netease.gl.compfeed.aiassistant.model.AiMsgErrorCode
import com.netease.gl.compfeed.aiassistant.model.AiPayloadMessageType
import com.netease.gl.compfeed.aiassistant.model.AskUserStatus
import com.netease.gl.compfeed.aiassistant.segment.SegmentSplitter
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem.ErrorItem
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem.ResponseItem
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem.ThinkingItem
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem.UserMessageItem
import com.netease.gl.coreim.chat.common.attach.MessageStatus
import com.netease.gl.servicefeed.aiassist.entity.CardTheme

/**
 * Any null existing item or streaming side returns incoming as is. Otherwise the turn match uses
 * traceId only when both trace ids are non-blank, else msgId; for example, traces "a" and blank
 * are compared by msgId. A different turn also returns incoming.
 */
internal fun mergeAssistantItem(existing: ResponseItem?, incoming: ResponseItem): ResponseItem {
    if (existing == null || existing.isStreaming || incoming.isStreaming) {
        return incoming
    }
    val sameTurn = if (!existing.traceId.isNullOrBlank() && !incoming.traceId.isNullOrBlank()) {
        existing.traceId == incoming.traceId
    } else {
        existing.msgId == incoming.msgId
    }
    if (!sameTurn) {
        return incoming
    }

    // Blank incoming text keeps the old text. The incoming typing state is taken only when the
    // text really changes, so unchanged text keeps its current playback state.
    val mergedContent = incoming.content.ifBlank { existing.content }
    val contentChanged = existing.content != mergedContent
    // An incoming suggestion object with no items counts as absent and falls back to the existing
    // suggestions.
    val mergedSuggestions = incoming.suggestions?.takeIf { it.items.isNotEmpty() }
        ?: existing.suggestions
    val updated = existing.copy(
        content = mergedContent,
        suggestions = mergedSuggestions,
        markdownTypingState = if (contentChanged) incoming.markdownTypingState else existing.markdownTypingState,
    )
    // Returning the existing instance when nothing differs keeps reference equality for callers
    // comparing results.
    return if (updated == existing) existing else updated
}

/**
 * The non-empty path runs in this order: sort into turns, drop cancelled errors, expire stale
 * ask-user cards, then set isShowPostAnswerControls, which is true on at most one response.
 */
internal fun normalizeChatItems(items: List<ChatItem>): List<ChatItem> {
    if (items.isEmpty()) return items

    val sortedItems = sortThinkingItems(items)
    val lastUserIndex = sortedItems.indexOfLast { it is UserMessageItem }
    // Null when there is no user message (index -1 makes getOrNull return null) or its trace id is
    // blank; then every cancelled error is hidden.
    val cancelledBoundaryTraceId = (sortedItems.getOrNull(lastUserIndex) as? UserMessageItem)
        ?.traceId
        ?.takeIf { it.isNotBlank() }

    // Cancelled errors are hidden unless they belong to the turn of the latest user message.
    val visibleList = mutableListOf<ChatItem>()
    sortedItems.forEachIndexed { index, item ->
        val isCancelledDuplicate = isCancelledError(item) &&
            (cancelledBoundaryTraceId == null || index <= lastUserIndex || turnKeyOf(item) != cancelledBoundaryTraceId)

        if (!isCancelledDuplicate) {
            visibleList += item
        }
    }

    // Only the very last visible item can carry the controls. For [user, complete response, user]
    // the index is -1 and no response shows them.
    val latestDisplayableItem = visibleList.lastOrNull() as? ResponseItem
    val latestDisplayableResponseIndex =
        if (latestDisplayableItem != null && latestDisplayableItem.isDisplayable()) {
            visibleList.lastIndex
        } else {
            -1
        }
    val lastUserIndexInVisible = visibleList.indexOfLast { it is UserMessageItem }
    val latestAssistantIndex = visibleList.indexOfLast { it is ResponseItem }

    // Size changes from sorting or filtering are flagged here. A pure reordering is caught by the
    // final list comparison.
    var changed = sortedItems.size != items.size || visibleList.size != sortedItems.size
    val updatedResponses = visibleList.mapIndexed { index, item ->
        val response = item as? ResponseItem ?: return@mapIndexed item
        // An assistant card stays interactive only on the last response with no user message after
        // it.
        val currentItem = expireStaleAskUser(
            currentItem = response.askUser,
            isLatestAssistantResponse = index == latestAssistantIndex,
            hasNewerUserMessage = lastUserIndexInVisible > index,
        ).let { updatedAskUser ->
            if (updatedAskUser == response.askUser) {
                response
            } else {
                changed = true
                response.copy(askUser = updatedAskUser)
            }
        }
        val shouldShow = currentItem.isDisplayable() && (index == latestDisplayableResponseIndex)
        if (currentItem.isShowPostAnswerControls == shouldShow) {
            currentItem
        } else {
            changed = true
            currentItem.copy(isShowPostAnswerControls = shouldShow)
        }
    }

    // Keeps the caller's list instance when the result is equal to it.
    return if (changed || updatedResponses != items) updatedResponses else items
}

/**
 * Builds turns: each user message is paired with the chosen assistant item of its trace, and
 * assistant items with no user form their own turns. The output holds only these turn items, then
 * tool thinking items, then voice ASR bubbles; superseded items of a key are left out.
 */
private fun sortThinkingItems(items: List<ChatItem>): List<ChatItem> {
    // Voice ASR loading bubbles always go to the end.
    val voiceAsrLoadingBubbles = items.filterIsInstance<ChatItem.VoiceAsrLoadingItem>()
    // ASR loading bubbles are taken out here and appended after everything else in their original
    // order.
    val consideredItems = if (voiceAsrLoadingBubbles.isEmpty()) items else items.filter { it !is ChatItem.VoiceAsrLoadingItem }

    // One assistant item per turn key in first-seen key order. A later item replaces an earlier
    // one, except that thinking never replaces a response or error (pickNewerItem). Only MAIN
    // thinking has a turn key.
    val assistantByKey = linkedMapOf<String, ChatItem>()
    consideredItems.forEach { item ->
        turnKeyOf(item)
            ?.takeIf { it.isNotBlank() }
            ?.let { key ->
                assistantByKey[key] = pickNewerItem(assistantByKey[key], item)
            }
    }

    val turns = mutableListOf<AiChatTurnEntry>()
    val keysWithUser = mutableSetOf<String>()
    val processedKeys = mutableSetOf<String>()

    consideredItems.forEachIndexed { index, item ->
        if (item is UserMessageItem) {
            val key = item.traceId?.takeIf { it.isNotBlank() }
            if (key != null) keysWithUser += key
            val assistantItem = key?.let { assistantByKey[it] }
            if (key != null && assistantItem != null) {
                processedKeys += key
            }
            turns += AiChatTurnEntry(
                user = item,
                assistant = assistantItem,
                anchorTime = sortTimeOf(item),
                originalIndex = index,
            )
        }
    }

    // Assistant turns without a user message.
    consideredItems.forEachIndexed { index, item ->
        val key = turnKeyOf(item)
        // Skips keys already owned by a user turn or already emitted, so each key yields at most
        // one assistant-only turn.
        if (key.isNullOrBlank() || key in keysWithUser || key in processedKeys) {
            return@forEachIndexed
        }
        val assistantItem = assistantByKey[key] ?: return@forEachIndexed
        // Only the chosen item itself anchors the turn, so its original index is the tie-breaker.
        if (assistantItem !== item && assistantItem != item) return@forEachIndexed

        turns += AiChatTurnEntry(
            user = null,
            assistant = assistantItem,
            anchorTime = sortTimeOf(assistantItem).takeIf { it != Long.MAX_VALUE } ?: Long.MAX_VALUE,
            originalIndex = index,
        )
        processedKeys += key
    }

    // Without any turn, for example when only tool thinking exists, items come back unchanged
    // apart from moving ASR bubbles last.
    if (turns.isEmpty()) return if (voiceAsrLoadingBubbles.isEmpty()) items else consideredItems + voiceAsrLoadingBubbles

    // Turns with unknown time (MAX_VALUE) go last, then by ascending time, then by original
    // position. Anchors 100, MAX, 50 become 50, 100, MAX.
    val sortedTurns = turns.sortedWith(
        compareBy<AiChatTurnEntry>(
            { it.anchorTime == Long.MAX_VALUE },
            { it.anchorTime },
            { it.originalIndex },
        ),
    )

    val stabilizedList = mutableListOf<ChatItem>()
    sortedTurns.forEach { turn ->
        listOfNotNull(turn.user, turn.assistant).forEach { stabilizedList += it }
    }

    // Tool thinking items have no turn key, so they are placed here in original order, each just
    // after the last item of its trace. A second tool item of the same trace lands after the first
    // because indexOfLast finds it. With no match, the item is appended.
    val toolThinkings = consideredItems.mapIndexedNotNull { index, item ->
        if (item is ThinkingItem && item.kind == ThinkingKind.TOOL) index to item else null
    }

    if (toolThinkings.isNotEmpty()) {
        val resultList = stabilizedList.toMutableList()
        toolThinkings
            .sortedBy { it.first }
            .forEach { (_, tool) ->
                // A finished plain answer hides its tool thinking.
                val existingResponse = assistantByKey[tool.chatId] as? ResponseItem
                // Skipped when the turn's chosen item is a response that is no longer streaming,
                // stopped, typing or paused.
                if (existingResponse?.isPlainAssistantText() == true) return@forEach

                val insertIndex = resultList.indexOfLast {
                    traceIdOf(it) == tool.chatId || (it is ThinkingItem && it.chatId == tool.chatId)
                }

                if (insertIndex >= 0) {
                    resultList.add(insertIndex + 1, tool)
                } else {
                    resultList.add(tool)
                }
            }
        return resultList + voiceAsrLoadingBubbles
    }

    return stabilizedList + voiceAsrLoadingBubbles
}

/**
 * History is the base. A keyed local item matching a history key is merged in place. Unmatched
 * keyed local items are deduplicated among themselves, and keyless ones are appended. Unmatched
 * user messages are then slotted by createTime and all other leftovers go at the end.
 */
internal fun mergeHistoryAndLocal(historyItems: List<ChatItem>, localMessages: List<ChatItem>): List<ChatItem> {
    if (historyItems.isEmpty()) return localMessages
    if (localMessages.isEmpty()) return historyItems

    val merged = historyItems.toMutableList()
    val indexByDedupKey = mutableMapOf<String, Int>()
    merged.forEachIndexed { index, item ->
        messageKeyOf(item)?.let { indexByDedupKey[it] = index }
    }

    val historyResponseItems = historyItems.filterIsInstance<ResponseItem>()
    // Traces that history already answered with text; mergeItem uses them to promote an AUDITING
    // local user message to SENT.
    val answeredTraceIds = historyResponseItems
        .filter { it.content.isNotBlank() }
        .mapNotNull { it.traceId }
        .toSet()

    val appendedLocalMessages = mutableListOf<ChatItem>()
    val unresolvedKeyPositions = mutableMapOf<String, Int>()

    localMessages.forEach { localItem ->
        val dedupKey = messageKeyOf(localItem)
        if (dedupKey == null) {
            appendedLocalMessages += localItem
            return@forEach
        }

        val historyIndex = indexByDedupKey[dedupKey]
        if (historyIndex != null) {
            val mergedItem = mergeItem(merged[historyIndex], localItem, answeredTraceIds)
            merged[historyIndex] = mergedItem
            // The merge can fill a traceId and so turn a "user_msg:" key into a "user_trace:" key.
            // Both keys then point to the same slot, so later local duplicates under either key
            // still find it.
            messageKeyOf(mergedItem)?.let { indexByDedupKey[it] = historyIndex }
            indexByDedupKey[dedupKey] = historyIndex
            return@forEach
        }

        val pendingIndex = unresolvedKeyPositions[dedupKey]
        if (pendingIndex != null) {
            // Merges into the earlier local copy with existingFromServer false, so the
            // sending-status shortcut for server copies does not apply.
            appendedLocalMessages[pendingIndex] =
                mergeItem(appendedLocalMessages[pendingIndex], localItem, answeredTraceIds, false)
        } else {
            unresolvedKeyPositions[dedupKey] = appendedLocalMessages.size
            appendedLocalMessages += localItem
        }
    }

    val unresolvedUserMessages = appendedLocalMessages.filterIsInstance<UserMessageItem>()
    // Ascending createTime, each inserted before the first history user message created later.
    // History users at 10 and 30 with a local user at 20 put it just before the 30 one. createTime
    // 0 or no later user means appending.
    unresolvedUserMessages
        .sortedBy { it.createTime }
        .forEach { userMessage ->
            val insertIndex =
                if (userMessage.createTime > 0L) {
                    merged.indexOfFirst { it is UserMessageItem && it.createTime > userMessage.createTime }
                } else {
                    -1
                }
            if (insertIndex >= 0) {
                merged.add(insertIndex, userMessage)
            } else {
                merged.add(userMessage)
            }
        }
    // Non-user leftovers follow, in local order, after the inserted user messages.
    merged.addAll(appendedLocalMessages.filterNot { it is UserMessageItem })

    return merged
}

internal fun PendingSend.hasOptionalPayload(): Boolean {
    // True only when a failed stage is recorded.
    return failedStage != null
}

private fun isSendingStatus(status: AiUserMessageStatus): Boolean {
    // UPLOAD_FAILED counts as sending here, so the server copy still wins in mergeItem.
    return status == AiUserMessageStatus.SENDING_HTTP ||
        status == AiUserMessageStatus.UPLOADING ||
        status == AiUserMessageStatus.UPLOAD_FAILED
}

private fun isLocalId(messageId: String): Boolean {
    // Ids with this prefix are never reported by lastMessageId and are replaced by a server id in
    // mergeItem.
    return messageId.startsWith("local_")
}

/**
 * Only responses and errors carry a trace here; thinking items use chatId instead.
 */
private fun traceIdOf(item: ChatItem): String? = when (item) {
    is ResponseItem -> item.traceId
    is ErrorItem -> item.traceId
    else -> null
}

private const val TAG_PENDING_STORE = "AiPendingSendStore"

private fun isCancelledError(item: ChatItem): Boolean {
    return item is ErrorItem && item.errorCode == AiMsgErrorCode.CANCELLED
}

private fun isAssistantChunk(h: AiHistoryMessage): Boolean =
    h.role == AiMessageRole.ASSISTANT && h.messageType == AiPayloadMessageType.CHUNK

internal fun AiHistoryMessage.isChunkWithId(): Boolean =
    role == AiMessageRole.ASSISTANT && traceId.isNotBlank() && messageType == AiPayloadMessageType.CHUNK

/**
 * First non-NONE feedback wins, looking at local, then base, then other. When local is NONE and
 * also the base, the other side's value is used.
 */
private fun pickFeedbackType(
    localItem: ResponseItem,
    base: ResponseItem,
    other: ResponseItem,
): AiFeedbackType {
    return when {
        localItem.feedbackType != AiFeedbackType.NONE -> localItem.feedbackType
        base.feedbackType != AiFeedbackType.NONE -> base.feedbackType
        else -> other.feedbackType
    }
}

// Key used to match local items against history items.
private fun messageKeyOf(item: ChatItem): String? {
    // User and assistant keys live in separate prefixes. Responses and errors of one trace share a
    // key, so they collide and merge. Thinking keys add the kind, so MAIN and TOOL thinking of a
    // trace never collide with each other or with the response.
    return when (item) {
        is UserMessageItem -> {
            item.traceId?.takeIf { it.isNotBlank() }?.let { "user_trace:$it" }
                ?: item.msgId.takeIf { it.isNotBlank() }?.let { "user_msg:$it" }
        }
        is ThinkingItem -> {
            item.chatId.takeIf { it.isNotBlank() }?.let { "assistant_trace:$it:${item.kind.name}" }
        }
        is ResponseItem -> {
            item.traceId?.takeIf { it.isNotBlank() }?.let { "assistant_trace:$it" }
                ?: item.msgId.takeIf { it.isNotBlank() }?.let { "assistant_msg:$it" }
        }
        is ErrorItem -> {
            item.traceId?.takeIf { it.isNotBlank() }?.let { "assistant_trace:$it" }
                ?: item.msgId.takeIf { it.isNotBlank() }?.let { "assistant_msg:$it" }
        }
        is ChatItem.VoiceAsrLoadingItem -> {
            item.id.takeIf { it.isNotBlank() }?.let { "voice_asr_loading_bubble:$it" }
        }
    }
}

// Trace id that groups the assistant side of a turn; only main thinking counts.
private fun turnKeyOf(item: ChatItem): String? {
    // User messages have no turn key; sortThinkingItems pairs them through their own traceId.
    return when (item) {
        is ThinkingItem -> {
            if (item.kind != ThinkingKind.MAIN) null
            else item.chatId.takeIf { it.isNotBlank() }
        }
        is ResponseItem -> item.traceId?.takeIf { it.isNotBlank() }
        is ErrorItem -> item.traceId?.takeIf { it.isNotBlank() }
        is UserMessageItem, is ChatItem.VoiceAsrLoadingItem -> null
    }
}

private fun sortTimeOf(item: ChatItem): Long {
    // A positive createTime wins. Otherwise, and always for errors and thinking, the trace
    // timestamp is used, then MAX_VALUE, which sorts last.
    val declaredTime = when (item) {
        is UserMessageItem -> item.createTime
        is ResponseItem -> item.createTime
        is ChatItem.VoiceAsrLoadingItem -> item.createTime
        else -> 0L
    }

    if (declaredTime > 0L) return declaredTime
    val parsed = parseTraceTimestamp(turnKeyOf(item) ?: (item as? UserMessageItem)?.traceId)
    return parsed ?: Long.MAX_VALUE
}

private fun pickNewerItem(existing: ChatItem?, candidate: ChatItem): ChatItem {
    // A thinking item never displaces a response or error of the same turn; in every other case
    // the later candidate wins.
    if (existing == null) {
        return candidate
    }
    if (existing is ResponseItem && candidate is ThinkingItem) {
        return existing
    }
    if (existing is ErrorItem && candidate is ThinkingItem) {
        return existing
    }
    return candidate
}

// Reads the number after the first '_' of a trace id.
private fun parseTraceTimestamp(traceId: String?): Long? {
    // The separator must exist and not be the last character. The whole tail must be numeric:
    // "r_42" gives 42, while "a_12_3" and "r_" give null.
    if (traceId.isNullOrBlank()) return null
    val separator = traceId.indexOf('_')
    if (separator < 0 || separator >= traceId.lastIndex) return null
    return traceId.substring(separator + 1).toLongOrNull()
}

/**
 * Complete assistant reply: text present with a DONE or SUGGESTION_DONE type.
 */
internal fun AiHistoryMessage.isDoneAssistantMessage(): Boolean =
    role == AiMessageRole.ASSISTANT &&
        traceId.isNotBlank() &&
        text.isNotBlank() &&
        (messageType == AiPayloadMessageType.DONE || messageType == AiPayloadMessageType.SUGGESTION_DONE)

private fun ChatItem.isAssistantLike(): Boolean =
    this is ResponseItem || this is ErrorItem

/**
 * Only assistant history with a non-blank trace is used, and associateBy keeps the last message
 * per trace. For a CHUNK with non-blank tool progress, a TOOL thinking item is inserted after the
 * last streaming response of that trace. Nothing else is added or changed, and without a streaming
 * match nothing is inserted.
 */
internal fun mergeHistoryWithChat(historyMessages: List<AiHistoryMessage>, chatItems: List<ChatItem>): List<ChatItem> {
    val historyMessageById = historyMessages
        .filter { it.role == AiMessageRole.ASSISTANT && it.traceId.isNotBlank() }
        .associateBy { it.traceId }
    if (historyMessageById.isEmpty()) {
        return chatItems
    }
    val merged = chatItems.toMutableList()
    historyMessageById.forEach { (traceId, history) ->
        if (history.messageType == AiPayloadMessageType.CHUNK) {
            val toolContent = history.toolProgress.firstOrNull { it.content.isNotBlank() }?.content
            if (toolContent != null) {
                val insertIndex = merged.indexOfLast { it is ResponseItem && it.traceId == traceId && it.isStreaming }
                if (insertIndex >= 0) {
                    merged.add(insertIndex + 1, ThinkingItem(chatId = traceId, kind = ThinkingKind.TOOL, content = toolContent))
                }
            }
        }
    }
    return merged
}

internal fun AiHistoryMessage.toChatItem(isHistoryResponse: Boolean): ChatItem? {
    // TOOL_PROGRESS never becomes an item. User messages come back as SENT with image order
    // starting at 1. Any other role becomes a response unless both text and ask-user cards are
    // empty.
    return when (messageType) {
        AiPayloadMessageType.TOOL_PROGRESS -> null
        else -> when (role) {
            AiMessageRole.USER -> UserMessageItem(
                msgId = msgId,
                content = text,
                createTime = timestamp,
                sessionId = sessionId,
                traceId = traceId,
                status = AiUserMessageStatus.SENT,
                images = images.mapIndexed { index, image ->
                    MessageImage(
                        url = image.url,
                        width = image.width,
                        height = image.height,
                        order = index + 1,
                    )
                },
            )
            else -> {
                if (text.isBlank() && askUser.isEmpty()) {
                    null
                } else {
                    // A CHUNK is an unfinished reply: it is flagged isReplacedFromThinking and
                    // gets a partial playback state.
                    val isIncomplete = isAssistantChunk(this)
                    val controller = buildAttachState(
                        isIncompleteHistory = isIncomplete,
                        text = text,
                    )
                    ResponseItem(
                        msgId = msgId,
                        content = text,
                        suggestions = suggestions,
                        askUser = askUser,
                        isShowPostAnswerControls = false,
                        feedbackType = feedbackType,
                        isReplacedFromThinking = isIncomplete,
                        markdownTypingState = controller,
                        isShowStoppedActions = false,
                        createTime = timestamp,
                        isStopped = false,
                        isStreaming = false,
                        traceId = traceId,
                        cardTheme = cardTheme,
                        isHistory = isHistoryResponse,
                    )
                }
            }
        }
    }
}

private fun buildAttachState(
    isIncompleteHistory: Boolean,
    text: String,
): AiSegmentPlaybackController {
    // A finished message gets a completed controller and an unfinished blank one a default
    // controller. Unfinished text becomes Partial with its length, so "hello" gives Partial(5).
    return if (!isIncompleteHistory) {
        AiSegmentPlaybackController.completed()
    } else if (text.isBlank()) {
        AiSegmentPlaybackController()
    } else {
        AiSegmentPlaybackController(
            MessageStatus.Partial(text.length),
        )
    }
}

private fun mergeItem(
    existingItem: ChatItem,
    localItem: ChatItem,
    answeredTraceIds: Set<String> = emptySet(),
    existingFromServer: Boolean = true,
): ChatItem {
    // When a server user copy meets a local copy still sending, the server copy wins and only its
    // missing session, trace, time or images are filled from local.
    if (
        existingFromServer &&
        existingItem is UserMessageItem &&
        localItem is UserMessageItem &&
        isSendingStatus(localItem.status)
    ) {
        return existingItem.copy(
            sessionId = existingItem.sessionId ?: localItem.sessionId,
            traceId = existingItem.traceId ?: localItem.traceId,
            createTime = if (existingItem.createTime > 0L) existingItem.createTime else localItem.createTime,
            images = if (existingItem.images.isEmpty()) localItem.images else existingItem.images,
        )
    }

    return when {
        existingItem is UserMessageItem && localItem is UserMessageItem -> {
            // A server id replaces a local one; otherwise a non-blank local id wins. Local
            // "local_1" and existing "m9" give "m9".
            val resolvedMsgId = if (isLocalId(localItem.msgId) && !isLocalId(existingItem.msgId)) {
                existingItem.msgId
            } else {
                localItem.msgId.takeIf { it.isNotBlank() } ?: existingItem.msgId
            }
            val localStatus = localItem.status
            // Checked in order: a final audit or cancel state on the existing item outlives local
            // AUDITING; AUDITING with an answered trace becomes SENT; a text-only message with a
            // server id becomes SENT; otherwise the local status stays.
            val resolvedStatus = if (
                localStatus == AiUserMessageStatus.AUDITING &&
                (
                    existingItem.status == AiUserMessageStatus.AUDIT_FAILED ||
                        existingItem.status == AiUserMessageStatus.AUDIT_TIMEOUT ||
                        existingItem.status == AiUserMessageStatus.CANCELLED
                    )
            ) {
                existingItem.status
            } else if (localStatus == AiUserMessageStatus.AUDITING && localItem.traceId in answeredTraceIds) {
                AiUserMessageStatus.SENT
            } else if (
                localItem.images.isEmpty() &&
                existingItem.images.isEmpty()
            ) {
                if (!isLocalId(resolvedMsgId)) AiUserMessageStatus.SENT else localStatus
            } else {
                localStatus
            }
            // Local images win when present. Once the status is SENT or audit-final, images still
            // marked AUDITING are shown as NORMAL.
            val resolvedImages = localItem.images.ifEmpty { existingItem.images }
                .let { images ->
                if (
                    resolvedStatus == AiUserMessageStatus.SENT ||
                    resolvedStatus == AiUserMessageStatus.AUDIT_FAILED ||
                    resolvedStatus == AiUserMessageStatus.AUDIT_TIMEOUT
                ) {
                    images.map { image ->
                        if (image.status == AiMessageImageStatus.AUDITING) {
                            image.copy(status = AiMessageImageStatus.NORMAL)
                        } else {
                            image
                        }
                    }
                } else {
                    images
                }
            }
            localItem.copy(
                msgId = resolvedMsgId,
                sessionId = localItem.sessionId ?: existingItem.sessionId,
                traceId = localItem.traceId ?: existingItem.traceId,
                status = resolvedStatus,
                images = resolvedImages,
            )
        }
        localItem is ErrorItem -> {
            // The local error wins and inherits the existing trace only if it has none.
            localItem.copy(traceId = localItem.traceId ?: traceIdOf(existingItem))
        }
        localItem is ThinkingItem && existingItem.isAssistantLike() -> {
            existingItem
        }
        existingItem is ResponseItem && localItem is ResponseItem -> {
            // The local side is preferred when its text is at least as long, or it came from
            // thinking, or it is streaming. A finished existing text against a local side still
            // streaming or typing keeps the existing one. For example, existing 10 chars and local
            // 12 chars makes local the base. Empty fields of the base are filled from the other
            // side.
            val preferLocal = when {
                existingItem.isPlainAssistantText() && localItem.isPendingSend() -> false
                else -> localItem.content.length >= existingItem.content.length ||
                    localItem.isReplacedFromThinking ||
                    localItem.isStreaming
            }
            val base = if (preferLocal) localItem else existingItem
            val other = if (preferLocal) existingItem else localItem
            base.copy(
                suggestions = base.suggestions ?: other.suggestions,
                askUser = base.askUser.ifEmpty { other.askUser },
                feedbackType = pickFeedbackType(localItem, base, other),
                traceId = base.traceId ?: other.traceId,
            )
        }
        // A shorter local response does not replace an existing error; an equal or longer one
        // does.
        existingItem is ErrorItem && localItem is ResponseItem && localItem.content.length < existingItem.content.length -> {
            existingItem
        }
        else -> localItem
    }
}

private fun ResponseItem.isPlainAssistantText(): Boolean {
    val controller = markdownTypingState
    // Like isCompleteAssistant but without requiring text, so a blank finished response also
    // counts.
    return !isStreaming &&
        !isStopped &&
        controller.status !is MessageStatus.Typing &&
        controller.status !is MessageStatus.Paused
}

internal fun ResponseItem.isDisplayable(): Boolean = isCompleteAssistant(this)

/**
 * Displayable means non-blank text, not streaming, not stopped, and playback neither typing nor
 * paused.
 */
private fun isCompleteAssistant(item: ResponseItem): Boolean {
    val controller = item.markdownTypingState
    return item.content.isNotBlank() &&
        !item.isStreaming &&
        !item.isStopped &&
        controller.status !is MessageStatus.Typing &&
        controller.status !is MessageStatus.Paused
}

private fun ResponseItem.isPendingSend(): Boolean {
    return isStreaming || markdownTypingState.status is MessageStatus.Typing
}

// Ask-user cards only stay open on the latest answer with no newer user message.
private fun expireStaleAskUser(
    currentItem: List<AskUserCard>,
    isLatestAssistantResponse: Boolean,
    hasNewerUserMessage: Boolean,
): List<AskUserCard> {
    // Only INIT cards expire, and already answered or expired cards stay as they are. The same
    // list comes back when nothing changed.
    if (currentItem.isEmpty()) return currentItem
    val isInteractive = isLatestAssistantResponse && !hasNewerUserMessage
    var changed = false
    val updated =
        currentItem.map { card ->
            if (isInteractive || card.status != AskUserStatus.INIT) {
                card
            } else {
                changed = true
                card.copy(status = AskUserStatus.EXPIRED)
            }
        }
    return if (changed) updated else currentItem
}

internal fun lastMessageId(items: List<ChatItem>): String? {
    // Scans from the front, so the result is the first user, response or error id in list order
    // that is non-blank and not local.
    for (item in items) {
        val id = when (item) {
            is UserMessageItem -> item.msgId
            is ResponseItem -> item.msgId
            is ErrorItem -> item.msgId
            else -> null
        }
        if (!id.isNullOrBlank() && !isLocalId(id)) return id
    }
    return null
}

internal fun hasCursorMoved(previousCursorMessageId: String?, items: List<ChatItem>): Boolean {
    // Any difference counts, including null against a found id.
    return lastMessageId(items) != previousCursorMessageId
}

internal fun StreamingState.hasRenderableContent(): Boolean {
    // Ask-user cards alone make the state renderable. Otherwise the accumulated text must split
    // into at least one non-blank segment.
    if (askUser.isNotEmpty()) return true
    return SegmentSplitter.split(accumulatedText, streamAppend = false)
        .segments.any { !it.text.isBlank() }
}

internal fun applyCardTheme(items: List<ChatItem>, traceId: String, cardTheme: CardTheme?): List<ChatItem> {
    // Only responses of this exact trace with a different theme are copied, and the same list
    // comes back when none are.
    if (traceId.isBlank() || cardTheme == null) return items
    var changed = false
    val updated = items.map { item ->
        if (item is ResponseItem && item.traceId == traceId && item.cardTheme != cardTheme) {
            changed = true
            item.copy(cardTheme = cardTheme)
        } else {
            item
        }
    }
    return if (changed) updated else items
}

/**
 * True only for history responses that ended normally with text.
 */
internal fun ResponseItem.isFinishedWithText(): Boolean =
    isHistory && !isStreaming && !isStopped && content.isNotBlank()

/**
 * A send with no images is never dropped, because any() on an empty list is false.
 */
internal object ChatItemMerger {
    /**
     * An image-only send restored after a restart can be sent again only with every image already
     * uploaded; the local copies of the others may be gone.
     */
    fun shouldDropOnRestore(send: PendingSend): Boolean =
        send.images.any { it.status != PendingImageStatus.UPLOADED || it.uploadUrl.isNullOrBlank() }
}
