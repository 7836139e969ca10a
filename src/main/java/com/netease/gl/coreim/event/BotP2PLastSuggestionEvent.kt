/*
 * Pairs a session id with chat bot suggestions; either may be null.
 */
package com.netease.gl.coreim.event

import com.netease.gl.serviceim.business.chatroom.model.ChatBotSuggestions

data class BotP2PLastSuggestionEvent(
    val sessionId: String?,
    val suggestions: ChatBotSuggestions?
)
