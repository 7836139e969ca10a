/*
 * Snapshot of the latest response key and whether that response is still typing.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

internal data class AiChatJumpButtonUiState(
    val latestResponseKey: String? = null,
    val latestResponseTypingActive: Boolean = false,
)
