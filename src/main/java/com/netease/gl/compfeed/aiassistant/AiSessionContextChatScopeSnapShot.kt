/*
 * Same fields as AiSessionContext without currentQuestion; every field has a default.
 */
package com.netease.gl.compfeed.aiassistant

data class AiSessionContextChatScopeSnapShot(
    val squareId: String? = null,
    val sessionId: String? = null,
    val sessionTitle: String? = null,
    val entrySource: String = ""
)
