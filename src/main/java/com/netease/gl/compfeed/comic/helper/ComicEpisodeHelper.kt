/*
 * Tracks return contexts that link a source feed and account to episode playback progress, so
 * progress saved while watching can be handed back once. createContext issues an id of the form
 * sourceFeedId#generation and replaces any earlier context for the same source and account.
 * saveProgress attaches progress to that context, and consumeProgress returns the progress and
 * removes the context. A context is valid only while it is still the latest one for its source and
 * account. Every public method is synchronized on the object, which guards the three plain maps.
 */
package com.netease.gl.compfeed.comic.helper

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import java.util.concurrent.atomic.AtomicLong

object ComicEpisodeHelper {

    private const val RETURN_CONTEXT_SEPARATOR = "#"

    private data class ReturnContext(
        val contextId: String,
        val sourceFeedId: String,
        val accountId: String,
        val generation: Long,
    )

    private data class SourceKey(
        private val sourceFeedId: String,
        private val accountId: String
    )

    data class EpisodePlayProgress(
        val feed: FeedEntity,
        val playPositionMs: Long,
    )

    /**
     * Shared across all sources and accounts, so every created context gets a distinct, increasing
     * generation.
     */
    private val generation = AtomicLong()

    private val contexts = mutableMapOf<String, ReturnContext>()

    private val latestContextBySource = mutableMapOf<SourceKey, ReturnContext>()

    private val progressMap = mutableMapOf<String, EpisodePlayProgress>()

    /**
     * Drops the context and its progress. It clears the source index only when that index still
     * points at this id, so removing a superseded id never evicts the newer context that replaced
     * it.
     */
    private fun removeContext(returnContextId: String) {
        val context = contexts.remove(returnContextId)
        progressMap.remove(returnContextId)
        if (context != null) {
            val key = SourceKey(context.sourceFeedId, context.accountId)
            if (latestContextBySource[key]?.contextId == returnContextId) {
                latestContextBySource.remove(key)
            }
        }
    }

    private fun findMatchingContext(
        returnContextId: String,
        sourceFeedId: String?,
        accountId: String?,
    ): ReturnContext? {
        val context = contexts[returnContextId] ?: return null
        // Rejects a lookup that does not name its source and account, even when the id exists.
        if (sourceFeedId.isNullOrEmpty() || accountId == null) return null
        if (context.sourceFeedId != sourceFeedId || context.accountId != accountId) return null
        val key = SourceKey(context.sourceFeedId, context.accountId)
        val latest = latestContextBySource[key]
        // Also requires the context to be the latest one registered for its source and account.
        return context.takeIf { latest?.generation == it.generation }
    }

    @Synchronized
    fun getAccountId(returnContextId: String): String? {
        return contexts[returnContextId]?.accountId
    }

    @Synchronized
    fun createContext(sourceFeedId: String, accountId: String): String {
        val key = SourceKey(sourceFeedId, accountId)
        val old = latestContextBySource[key]
        if (old != null) {
            removeContext(old.contextId)
        }
        // The id and the stored generation come from the same increment, because every increment
        // happens inside synchronized methods. Example: if the counter stands at 2, feed "A" gets
        // id "A#3" and generation 3.
        val context = ReturnContext(
            contextId = buildReturnContextId(sourceFeedId, generation.incrementAndGet()),
            sourceFeedId = sourceFeedId,
            accountId = accountId,
            generation = generation.get(),
        )
        contexts[context.contextId] = context
        latestContextBySource[key] = context
        return context.contextId
    }

    @Synchronized
    fun isContextValid(
        returnContextId: String,
        sourceFeedId: String?,
        accountId: String?,
    ): Boolean {
        return findMatchingContext(returnContextId, sourceFeedId, accountId) != null
    }

    @Synchronized
    fun closeContext(returnContextId: String) {
        removeContext(returnContextId)
    }

    @Synchronized
    fun saveProgress(
        returnContextId: String,
        feed: FeedEntity,
        playPositionMs: Long,
        accountId: String,
    ) {
        val context = contexts[returnContextId] ?: return
        // A context with a different account, or one that has been superseded, is removed instead
        // of receiving progress.
        val progressContext = context.takeIf {
            it.accountId == accountId && run {
                val key = SourceKey(it.sourceFeedId, it.accountId)
                latestContextBySource[key]?.generation == it.generation
            }
        }
        if (progressContext == null) {
            removeContext(returnContextId)
            return
        }
        // Progress without a feed id is ignored, but the context stays open.
        if (feed.id.isNullOrBlank()) {
            return
        }
        // Overwrites any earlier entry, so only the latest position is kept for each context.
        progressMap[returnContextId] = EpisodePlayProgress(
            feed = feed,
            playPositionMs = playPositionMs
        )
    }

    @Synchronized
    fun consumeProgress(
        returnContextId: String,
        sourceFeedId: String?,
        accountId: String?,
    ): EpisodePlayProgress? {
        val context = findMatchingContext(returnContextId, sourceFeedId, accountId)
        if (context == null) {
            // An id that exists but fails the source or account match is discarded, so a
            // mismatched consume ends that context.
            if (contexts.containsKey(returnContextId)) {
                removeContext(returnContextId)
            }
            return null
        }
        // A valid context with no saved progress is left open for a later save.
        val progress = progressMap[returnContextId] ?: return null
        removeContext(returnContextId)
        return progress
    }

    private fun buildReturnContextId(sourceFeedId: String, generation: Long): String {
        return "$sourceFeedId$RETURN_CONTEXT_SEPARATOR$generation"
    }
}
