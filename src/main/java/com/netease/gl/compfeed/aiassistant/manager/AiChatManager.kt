package com.netease.gl.compfeed.aiassistant.manager

import com.netease.gl.compfeed.aiassistant.viewmodel.AiPendingSendPersistence
import java.util.concurrent.ConcurrentHashMap

/**
 * The assistant's chat state kept across pages: the session each search AI trace opened, and the
 * pending sends restored ahead of the first chat page.
 */
class AiChatManager private constructor() {

    private val traceSessions = ConcurrentHashMap<String, String>()

    /** Restores the unsent questions of the account, so the first chat page finds them. */
    fun preload() {
        AiPendingSendPersistence.install()
    }

    fun bindTraceSession(traceId: String?, sessionId: String?) {
        if (traceId.isNullOrBlank() || sessionId.isNullOrBlank()) return
        traceSessions[traceId] = sessionId
    }

    companion object {
        private val sInstance by lazy { AiChatManager() }

        @JvmStatic
        fun getInstance(): AiChatManager = sInstance
    }
}
