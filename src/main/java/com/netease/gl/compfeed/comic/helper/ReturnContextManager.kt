package com.netease.gl.compfeed.comic.helper

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The return contexts of comic episodes opened from a video stream: which feed the user came from,
 * under which account, and how far the episode got, until the stream closes the context.
 */
object ReturnContextManager {

    class ReturnContext(val feedId: String, val accountId: String) {
        var episodeFeed: FeedEntity? = null
        var position: Long = 0
    }

    private val contexts = ConcurrentHashMap<String, ReturnContext>()

    /** Opens a context for the feed the user leaves; returns its id. */
    fun createContext(feedId: String, accountId: String): String {
        val id = UUID.randomUUID().toString()
        contexts[id] = ReturnContext(feedId, accountId)
        return id
    }

    /** The account the context was opened under, or null when there is no such context. */
    fun getAccountId(contextId: String?): String? = contextId?.let { contexts[it]?.accountId }

    fun getContext(contextId: String?): ReturnContext? = contextId?.let { contexts[it] }

    /** Keeps the episode and position reached; only the context's own account may write it. */
    fun saveProgress(contextId: String?, episodeFeed: FeedEntity, position: Long, accountId: String) {
        val context = contextId?.let { contexts[it] } ?: return
        if (context.accountId != accountId) return
        context.episodeFeed = episodeFeed
        context.position = position
    }

    fun closeContext(contextId: String?) {
        contextId?.let { contexts.remove(it) }
    }

    fun clear(contextId: String?) = closeContext(contextId)
}
