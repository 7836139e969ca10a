package com.netease.gl.compfeed.aiassistant

/** The chat's scope at one moment, for its logs: the session, its title, the circle and how it was entered. */
data class ChatScopeSnapshot(
    val recommendSquareId: String? = null,
    val sessionId: String? = null,
    val sessionTitle: String? = null,
    val entrySource: String? = null
)
