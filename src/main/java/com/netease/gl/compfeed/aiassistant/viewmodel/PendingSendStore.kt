/*
 * Keeps in-flight sends in an insertion-ordered map keyed by local message id, with every method
 * synchronized on this object. Each add, each update of a known id and each successful remove
 * writes the full list to AiPendingSendPersistence. clearAll and restoreFromDisk change only
 * memory. Entries restored from disk are flagged, and they never displace ones already present.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.glbase.util.log.Logger

object PendingSendStore {
    private val pendingSends = LinkedHashMap<String, PendingSend>()

    @Synchronized
    fun clearAll() {
        pendingSends.clear()
    }

    @Synchronized
    fun removePending(localMsgId: String): PendingSend? {
        val removed = pendingSends.remove(localMsgId)
        if (removed != null) {
            // Persisting only when something was actually removed skips a disk write for unknown
            // ids.
            AiPendingSendPersistence.persist(pendingSends.values.toList())
        }
        return removed
    }

    @Synchronized
    fun updatePending(localMsgId: String, block: (PendingSend) -> Unit): PendingSend? {
        val pending = pendingSends[localMsgId] ?: return null
        // block mutates the stored object in place, so the list persisted next includes its
        // changes. An unknown id skips both the block and the write.
        block(pending)
        AiPendingSendPersistence.persist(pendingSends.values.toList())
        return pending
    }

    @Synchronized
    fun addPending(pending: PendingSend) {
        // A duplicate localMsgId replaces the earlier entry, and the LinkedHashMap keeps that
        // key's original position.
        pendingSends[pending.localMsgId] = pending
        AiPendingSendPersistence.persist(pendingSends.values.toList())
    }

    @Synchronized
    fun findByLocalMsgId(localMsgId: String): PendingSend? {
        return pendingSends[localMsgId]
    }

    @Synchronized
    fun findByMessageId(messageId: String): PendingSend? {
        if (messageId.isBlank()) return null
        // The key lookup comes first, then serverMessageId, so either id finds the entry. On a
        // server-id match, the earliest inserted entry wins.
        pendingSends[messageId]?.let { return it }
        return pendingSends.values.firstOrNull { it.serverMessageId == messageId }
    }

    @Synchronized
    fun collectItemIds(): Set<String?> {
        // Null cache paths collapse into a single null element of the returned set.
        return pendingSends.values
            .flatMap { it.images }
            .map { it.cachePath }
            .toSet()
    }

    @Synchronized
    fun restoreFromDisk(items: List<PendingSend>) {
        var added = 0
        for (pending in items) {
            if (!pendingSends.containsKey(pending.localMsgId)) {
                pending.restoredFromDisk = true
                pendingSends[pending.localMsgId] = pending
                added++
            }
        }
        if (added > 0) {
            Logger.log("AiPendingSendStore", "restoreFromDisk added=$added, total=${pendingSends.size}")
        }
    }

    @Synchronized
    fun allPending(): List<PendingSend> {
        return pendingSends.values.toList()
    }

    @Synchronized
    fun listBySession(sessionId: String, includeDraftSession: Boolean): List<PendingSend> {
        return pendingSends.values.filter { pending ->
            when {
                // A nonblank sessionId matches exactly. A blank one returns entries with a null or
                // blank sessionId only when includeDraftSession is true, and an empty list
                // otherwise.
                sessionId.isNotBlank() -> pending.sessionId == sessionId
                includeDraftSession -> pending.sessionId.isNullOrBlank()
                else -> false
            }
        }
    }
}
