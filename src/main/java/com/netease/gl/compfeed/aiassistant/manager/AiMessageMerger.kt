/*
 * Folds one incoming assistant payload at a time into the stored streaming state of a message.
 * applyPayload drops payloads that must not change anything, resolves the session and message ids,
 * then sends DONE-type payloads to applyDone and all others to applyDelta. Both build their result
 * through buildState, which copies an existing state or creates a first one. Before that,
 * applyDelta rebuilds the full text with mergeChunks from every chunk seen so far. The returned
 * state carries the chunk map and the playback controller, which the next call reads back through
 * current.
 */
package com.netease.gl.compfeed.aiassistant.manager

import com.netease.gl.compfeed.aiassistant.model.AiPayload
import com.netease.gl.compfeed.aiassistant.model.AiPayloadMessageType
import com.netease.gl.compfeed.aiassistant.model.AiTypingStatus
import com.netease.gl.compfeed.aiassistant.segment.SegmentSplitter
import com.netease.gl.coreim.chat.common.attach.MessageStatus
import ai.assistant.model.AiSegmentPlaybackController
import ai.assistant.model.StreamingState

/**
 * State reducer for chunk/done payload merge. Accepts the stored state of a message
 * plus an incoming [AiPayload], and produces either a brand-new or updated [StreamingState].
 *
 * Behaviours:
 *  - STOPPED / isDone short-circuits (no more mutation).
 *  - Chunks need a batchId; they are de-duplicated by batchId and reordered by the number after
 *    the last '-' of the batchId. A chunk without a batchId is dropped.
 *  - DONE / SUGGESTION_DONE short-circuit the delta merge; their [AiPayload.agentResult] wins when
 *    non-blank, otherwise existing state text is preserved, falling back to the payload's delta text.
 */
internal object AiMessageMerger {

    /**
     * Output of mergeChunks: the rebuilt text plus a chunk map, keyed by batchId, that includes
     * the new chunk.
     */
    private data class ChunkMergeResult(val accumulatedText: String, val receivedChunks: Map<String, String>)

    /**
     * Returns null, meaning no new state, in four cases: the message is stopped or done, the
     * payload is tool progress, or mergeChunks rejects a chunk. applyDone itself never returns
     * null.
     */
    fun applyPayload(
        current:    StreamingState?,
        traceId:    String,
        sessionId:  String,
        messageId:  String,
        payload:    AiPayload,
        startTime:  Long
    ): StreamingState? {
        if (current?.typingStatus == AiTypingStatus.STOPPED) return null
        if (current?.isDone == true) return null
        /**
         * Tool-progress payloads never alter text or status here.
         */
        if (payload.type == AiPayloadMessageType.TOOL_PROGRESS) return null

        /**
         * A blank sessionId falls back to the stored one, or to an empty string when there is no
         * state yet.
         */
        val resolvedSession = sessionId.ifBlank { current?.sessionId.orEmpty() }
        /**
         * A blank messageId falls back to the stored one; with no state it stays the blank input.
         */
        val resolvedMsgId   = messageId.ifBlank { current?.messageId ?: messageId }
        /**
         * The stored controller is reused so its state carries across payloads; a new one is made
         * only when there is no state.
         */
        val typingState     = current?.markdownTypingState ?: AiSegmentPlaybackController()

        /**
         * DONE and SUGGESTION_DONE go through applyDone even if they carry delta text; CHUNK, the
         * only other type reaching here, goes through applyDelta.
         */
        return when (payload.type) {
            AiPayloadMessageType.DONE,
            AiPayloadMessageType.SUGGESTION_DONE ->
                applyDone(current, traceId, resolvedSession, resolvedMsgId, payload, startTime, typingState)
            else ->
                applyDelta(current, traceId, resolvedSession, resolvedMsgId, payload, startTime, typingState)
        }
    }

    private fun applyDelta(
        current:        StreamingState?,
        traceId:        String,
        sessionId:      String,
        messageId:      String,
        payload:        AiPayload,
        startTime:      Long,
        markdownTypingState: AiSegmentPlaybackController
    ): StreamingState? {
        // currentText is only returned as-is for an empty delta; otherwise mergeChunks rebuilds
        // the whole text from the received chunks.
        val currentText = current?.accumulatedText ?: ""
        val received    = current?.receivedChunks ?: emptyMap()
        // A null here means a missing or already received batchId, so that chunk yields no new
        // state.
        val merged      = mergeChunks(currentText, received, payload.batchId, payload.deltaText)
            ?: return null

        // Preserve an existing non-INIT status across later chunks; only
        // the initial INIT -> ANIMING transition happens here.
        val typingStatus = when {
            // Examples: no state with text "Hi" gives ANIMING; no state and empty text gives INIT;
            // INIT with empty text stays INIT; a stored ANIMED stays ANIMED.
            current?.typingStatus == AiTypingStatus.INIT && merged.accumulatedText.isNotEmpty() ->
                AiTypingStatus.ANIMING
            current ?.typingStatus != null -> current.typingStatus
            merged.accumulatedText.isNotEmpty() -> AiTypingStatus.ANIMING
            else -> AiTypingStatus.INIT
        }

        // isDone stays false for chunks. The controller learns whether the text is non-blank, so
        // whitespace-only text counts as no content.
        return buildState(
            current = current,  traceId = traceId, sessionId = sessionId,
            messageId = messageId, accumulatedText = merged.accumulatedText,
            payload = payload,  startTime = startTime,
            typingStatus = typingStatus, isDone = false,
            markdownTypingState = markdownTypingState.markHasContent(merged.accumulatedText.isNotBlank()),
            receivedChunks = merged.receivedChunks
        )
    }

    private fun applyDone(
        current:        StreamingState?,
        traceId:        String,
        sessionId:      String,
        messageId:      String,
        payload:        AiPayload,
        startTime:      Long,
        markdownTypingState: AiSegmentPlaybackController
    ): StreamingState? {
        val currentText  = current?.accumulatedText.orEmpty()
        // Example: a blank agentResult with stored text "abc" keeps "abc". Only when both are
        // blank is the payload's deltaText used.
        val resolvedText = payload.agentResult.ifBlank { currentText }
            .ifBlank { payload.deltaText }
        val nextTypingState = when {
            // With no text at all, the reused controller is set to Partial(0).
            resolvedText.isBlank() -> markdownTypingState.updateStatus(MessageStatus.Partial(0))
            // A SUGGESTION_DONE arriving before any state gets a fresh controller at Partial of
            // the full text length, not the reused one.
            payload.type == AiPayloadMessageType.SUGGESTION_DONE && current == null ->
                AiSegmentPlaybackController(MessageStatus.Partial(resolvedText.length))
            else -> markdownTypingState.markHasContent(true)
        }
        // Every done payload ends in ALL_FINISHED with isDone true, so applyPayload ignores all
        // later payloads. The chunk map is kept unchanged.
        return buildState(
            current = current, traceId = traceId, sessionId = sessionId,
            messageId = messageId, accumulatedText = resolvedText,
            payload = payload, startTime = startTime,
            typingStatus = AiTypingStatus.ALL_FINISHED, isDone = true,
            markdownTypingState = nextTypingState,
            receivedChunks = current?.receivedChunks ?: emptyMap()
        )
    }

    private fun buildState(
        current:            StreamingState?,
        traceId:            String,
        sessionId:          String,
        messageId:          String,
        accumulatedText:    String,
        payload:            AiPayload,
        startTime:          Long,
        typingStatus:       AiTypingStatus,
        isDone:             Boolean,
        markdownTypingState:        AiSegmentPlaybackController,
        receivedChunks:     Map<String, String>
    ): StreamingState {
        // finishReason survives only for DONE. Chunks and SUGGESTION_DONE reset it to null, even
        // on an existing state.
        val finishReason = if (payload.type == AiPayloadMessageType.DONE) payload.finishReason else null
        // The copy keeps the stored traceId, rootTraceId and startTime, so those arguments only
        // matter for a first state. agentResult and batchId are always overwritten from the
        // payload, even when blank or null. suggestions and askUser fall back to stored values
        // when missing or empty, and a stored cardTheme wins over the payload's.
        if (current != null) return current.copy(
            msgId               = messageId.ifBlank { current.msgId },
            accumulatedText     = accumulatedText,
            typingStatus        = typingStatus,
            isDone              = isDone,
            sessionId           = sessionId.ifBlank { current.sessionId },
            messageId           = messageId.ifBlank { current.messageId },
            markdownTypingState         = markdownTypingState,
            agentResult         = payload.agentResult,
            finishReason        = finishReason,
            batchId             = payload.batchId,
            suggestions         = payload.suggestions ?: current.suggestions,
            askUser             = payload.askUser.takeIf { it.isNotEmpty() } ?: current.askUser,
            cardTheme           = current.cardTheme ?: payload.cardTheme,
            receivedChunks      = receivedChunks
        )
        // A first state uses traceId as both traceId and rootTraceId, and messageId as both msgId
        // and messageId.
        return StreamingState(
            traceId             = traceId,
            rootTraceId         = traceId,
            msgId               = messageId,
            sessionId           = sessionId,
            messageId           = messageId,
            accumulatedText     = accumulatedText,
            typingStatus        = typingStatus,
            startTime           = startTime,
            isDone              = isDone,
            markdownTypingState         = markdownTypingState,
            agentResult         = payload.agentResult,
            finishReason        = finishReason,
            batchId             = payload.batchId,
            suggestions         = payload.suggestions,
            askUser             = payload.askUser,
            cardTheme           = payload.cardTheme,
            receivedChunks      = receivedChunks
        )
    }

    // Chunks are keyed by batchId and ordered by the number after the last '-' of the batchId;
    // ids without such a number go last, ties are ordered by the batchId itself.
    private fun mergeChunks(
        currentText:    String,
        receivedChunks: Map<String, String>,
        batchId:        String?,
        deltaText:      String
    ): ChunkMergeResult? {
        if (batchId.isNullOrBlank()) return null
        // An empty delta changes nothing and does not record its batchId, so a later non-empty
        // chunk with that id is still accepted.
        if (deltaText.isEmpty()) return ChunkMergeResult(currentText, receivedChunks)
        // A repeated batchId is dropped, so a resent chunk never doubles the text.
        if (receivedChunks.containsKey(batchId)) return null

        // The stored map is copied so that the previous state's map is never mutated.
        val nextReceived = LinkedHashMap(receivedChunks).apply { put(batchId, deltaText) }
        // Example: "t-10", "x" and "t-2" parse to 10, none and 2, so the order is t-2, t-10, x;
        // plain string order would put t-10 before t-2.
        val ordered = nextReceived.entries.sortedWith(
            compareBy<Map.Entry<String, String>> { parseBatchId(it.key) ?: Int.MAX_VALUE }.thenBy { it.key }
        )
        val builder = StringBuilder()
        // The text is rebuilt from every chunk on each call, so a late chunk with a lower number
        // lands in its right place.
        ordered.forEach { (_, value) ->
            val leadingChar = value.firstOrNull()
            // A newline goes between chunks only when the text so far is non-empty, the next chunk
            // does not already start with a line break, and SegmentSplitter.shouldBreakLine
            // agrees.
            val needsSeparator =
                builder.isNotEmpty() &&
                        leadingChar != '\n' &&
                        leadingChar != '\r' &&
                        SegmentSplitter.shouldBreakLine(builder)
            if (needsSeparator) builder.appendLine()
            builder.append(value)
        }
        return ChunkMergeResult(accumulatedText = builder.toString(), receivedChunks = nextReceived)
    }

    private fun parseBatchId(batchId: String): Int? =
        batchId.substringAfterLast('-', "").toIntOrNull()
}
