/*
 * Value holder for a chat session's square, id, title, entry source and current question; every
 * field has a default.
 */
package com.netease.gl.compfeed.aiassistant

data class AiSessionContext(
    val squareId: String? = null,
    val sessionId: String? = null,
    val sessionTitle: String? = null,
    val entrySource: String = "",
    val currentQuestion: String? = null,
)
