/*
 * Gives each chat item a side, then picks the gap before an item from whether it is first, on the
 * same side as the previous item, or on the other side.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem

/**
 * The when has no else branch, so a new ChatItem subtype must be mapped here before it compiles.
 */
private fun ChatItem.sideOf(): AiChatMessageSide =
    when (this) {
        is ChatItem.UserMessageItem,
        is ChatItem.VoiceAsrLoadingItem,
        -> AiChatMessageSide.USER
        is ChatItem.ResponseItem,
        is ChatItem.ThinkingItem,
        is ChatItem.ErrorItem,
        -> AiChatMessageSide.ASSISTANT
    }

internal fun spacingBetween(
    previous: ChatItem?,
    current: ChatItem,
): AiChatMessageSpacing =
    when {
        previous == null -> AiChatMessageSpacing.FIRST_MESSAGE
        previous.sideOf() == current.sideOf() -> AiChatMessageSpacing.SAME_SIDE
        else -> AiChatMessageSpacing.SIDE_SWITCH
    }

/**
 * Returns 0, 1 or 2: how many of the two adjacent items are thinking items.
 */
internal fun countThinkingMessages(
    previousIsThinking: Boolean,
    currentIsThinking: Boolean,
): Int = (if (previousIsThinking) 1 else 0) + (if (currentIsThinking) 1 else 0)
