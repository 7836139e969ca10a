package com.netease.gl.compfeed.aiassistant.log

import eventlog.LogEvent

/**
 * Times thinking chains.
 *
 * Search cards drive it with [advance]/[flush] (one chain per trace id, one step per typing hint);
 * the chat drives it with [startThinking]/[endThinking] (one timing per thinking item).
 */
class ThinkingTracker {

    private var chainTraceId: String? = null
    private var chainStartMs: Long = 0L
    private var stepName: String? = null
    private var stepStartMs: Long = 0L

    private val thinkingStarts = HashMap<String, Long>()

    /** Ends the open step (if any) and opens the one [key] names; a new trace id starts a new chain. */
    fun advance(key: ThinkingKey, nowMs: Long): List<ThinkingEvent> {
        val events = ArrayList<ThinkingEvent>()
        if (chainTraceId != key.traceId) {
            events += flush(key, nowMs)
            chainTraceId = key.traceId
            chainStartMs = nowMs
        } else if (stepName == key.ext) {
            return events
        } else {
            closeStep(nowMs)?.let { events += it }
        }
        stepName = key.ext
        stepStartMs = nowMs
        return events
    }

    /** Ends the open chain: its last step and its summary; nothing when no chain is open. */
    fun flush(key: ThinkingKey, nowMs: Long): List<ThinkingEvent> {
        if (chainTraceId == null) return emptyList()
        val events = ArrayList<ThinkingEvent>()
        closeStep(nowMs)?.let { events += it }
        events += ThinkingEvent.Summary(
            stage = key.key,
            status = null,
            reason = null,
            durationMs = (nowMs - chainStartMs).coerceAtLeast(0L)
        )
        chainTraceId = null
        return events
    }

    private fun closeStep(nowMs: Long): ThinkingEvent.Step? {
        val name = stepName ?: return null
        stepName = null
        return ThinkingEvent.Step(name, (nowMs - stepStartMs).coerceAtLeast(0L))
    }

    /** Notes when a chat thinking item appeared; a second start of the same item keeps the first time. */
    fun startThinking(item: ThinkingLogEvent, nowMs: Long): List<LogEvent> {
        thinkingStarts.getOrPut(item.chatId) { nowMs }
        return emptyList()
    }

    /** Reports how long a chat thinking item stayed; nothing for an item never started. */
    fun endThinking(item: ThinkingLogEvent, nowMs: Long): List<LogEvent> {
        val start = thinkingStarts.remove(item.chatId) ?: return emptyList()
        return listOf(
            LogEvent.ThinkingEvent(
                chatId = item.chatId,
                kind = item.kind,
                content = item.content,
                durationMs = (nowMs - start).coerceAtLeast(0L)
            )
        )
    }
}
