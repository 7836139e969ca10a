package com.netease.gl.compfeed.search.helper

/**
 * What a tap on the search page's AI entry does: ask for a session for the AI card's trace (Ask),
 * open a session already made (Session), open the assistant with the query (Question), open the
 * plain chat (Chat), or nothing particular (Idle, which also opens the plain chat).
 */
sealed class AiSessionAction {
    object Idle : AiSessionAction()

    object Chat : AiSessionAction()

    data class Ask(val traceId: String) : AiSessionAction()

    data class Session(val sessionId: String) : AiSessionAction()

    data class Question(val query: String) : AiSessionAction()
}
