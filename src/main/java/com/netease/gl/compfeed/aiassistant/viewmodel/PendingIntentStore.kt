/*
 * Holds at most one pending follow-up intent and one retry trace id in process memory, with every
 * accessor synchronized on this object. Callers replace the intent wholesale through
 * setCurrentIntent. The other methods read or rewrite it only when its request, trace or session
 * id matches, and leave it untouched otherwise.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

object PendingIntentStore {
    // 保留"可覆盖替换"的容器，但语义上仍只允许一个未完成意图。
    private var currentIntent: PendingFollowUpIntent? = null

    /**
     * This is kept separately from the intent, and no method here clears it, so it keeps the last
     * value set.
     */
    private var retryProducedTraceId: String? = null

    @Synchronized
    fun clearByRequestId(requestId: String) {
        // A stale request id leaves a newer intent in place.
        if (currentIntent?.requestId == requestId) {
            currentIntent = null
        }
    }

    @Synchronized
    fun hasWaitingCancel(sessionId: String): Boolean {
        val current = currentIntent ?: return false
        // Both conditions must hold, so an intent for this session in any other state gives false.
        return current.matchesSession(sessionId) && current.state == PendingFollowUpState.WAITING_CANCEL
    }

    @Synchronized
    fun markAsDraft(requestId: String) {
        val current = currentIntent ?: return
        // The restoredToInput check makes repeated calls no-ops and avoids building a needless
        // copy.
        if (current.requestId == requestId && !current.restoredToInput) {
            currentIntent = current.copy(restoredToInput = true)
        }
    }

    @Synchronized
    internal fun findBySessionId(sessionId: String): PendingFollowUpIntent? {
        val current = currentIntent ?: return null
        return current.takeIf { it.matchesSession(sessionId) }
    }

    @Synchronized
    internal fun findByTraceId(traceId: String): PendingFollowUpIntent? {
        val current = currentIntent ?: return null
        return current.takeIf { it.traceId == traceId }
    }

    @Synchronized
    internal fun getCurrentIntent(): PendingFollowUpIntent? = currentIntent

    @Synchronized
    internal fun setCurrentIntent(intent: PendingFollowUpIntent) {
        currentIntent = intent
    }

    // Fills in the sessionId of the current intent with the given traceId when it has none yet.
    @Synchronized
    fun bindSessionId(traceId: String, sessionId: String) {
        val current = currentIntent ?: return
        // Blank ids are ignored outright, so they can never match or overwrite anything.
        if (traceId.isBlank() || sessionId.isBlank()) return
        if (current.traceId != traceId) return
        if (current.sessionId.isNullOrBlank()) {
            currentIntent = current.copy(sessionId = sessionId)
        }
    }

    @Synchronized
    internal fun getRetryProducedTraceId(): String? = retryProducedTraceId

    @Synchronized
    internal fun setRetryProducedTraceId(traceId: String) {
        retryProducedTraceId = traceId
    }
}
