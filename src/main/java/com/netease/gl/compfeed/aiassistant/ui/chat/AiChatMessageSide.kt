/*
 * The two sides a chat item belongs to, used to pick message spacing.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

internal enum class AiChatMessageSide {
    USER,
    ASSISTANT,
}
