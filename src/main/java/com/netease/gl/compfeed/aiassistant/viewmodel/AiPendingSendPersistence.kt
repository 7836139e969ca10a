/*
 * Keeps a per-account list of pending AI assistant sends on disk so it survives restarts. install
 * reads the stored JSON setting on the IO dispatcher, decodes and filters it, hands it to
 * PendingSendStore, and only then sets the loaded flag; until that flag is true, persist ignores
 * calls. persist encodes a trimmed snapshot on the caller's thread and queues it with the caller's
 * uid, and one consumer coroutine writes the queued snapshots in order. onAccountChanged clears
 * memory and reruns install, and uid checks on both restore and write keep one account's data out
 * of another's setting.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.netease.gl.compfeed.aiassistant.model.AiImageSource
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal object AiPendingSendPersistence {

    private const val TAG = "AiPendingSendPersistence"
    private const val SCHEMA_VERSION = 1
    /**
     * Seven days in milliseconds (604,800,000); entries with an older createTime are dropped on
     * both load and save.
     */
    private const val MAX_AGE_MS = 7 * 24 * 60 * 60 * 1000L
    private const val MAX_ITEM_COUNT = 50
    const val KEY_PENDING_SENDS = "ai_assistant_pending_sends_v1"

    private val gson = Gson()
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set from the IO coroutine in install and read from any caller thread, so it is volatile.
     */
    @Volatile
    private var loaded = false
    /**
     * With unlimited capacity, trySend in persist never suspends or fails for lack of space. The
     * single consumer in init drains it, so writes happen one at a time in submission order.
     */
    private val persistChannel = Channel<PersistRequest>(Channel.UNLIMITED)

    init {
        // Writes are serialized through the channel; a request is dropped if the account changed meanwhile.
        ioScope.launch {
            for (request in persistChannel) {
                val repo = RepoHelper.getUInfoRepo()
                if (repo == null) {
                    Logger.w(TAG, "persist skipped: uInfoRepo unavailable")
                } else if (RepoHelper.getUid() != request.uid) {
                    Logger.i(TAG, "persist dropped: account switched before write")
                } else {
                    try {
                        repo.updateSettingSync(KEY_PENDING_SENDS, request.json)
                    } catch (error: RuntimeException) {
                        Logger.e(TAG, "persist pending sends failed, size=${request.json.length}", error)
                    }
                }
            }
        }
    }

    val isLoaded: Boolean
        get() = loaded

    fun install() {
        // Returns early only when a restore has already finished; a call made while a restore is
        // still running launches a second one.
        if (loaded) return
        ioScope.launch {
            val currentUid = RepoHelper.getUid()
            val repo = RepoHelper.getUInfoRepo()
            if (repo == null) {
                // The flag is still set without a repository, so persist keeps queueing; the
                // worker then skips each request while the repository stays missing.
                loaded = true
                Logger.w(TAG, "install: uInfoRepo unavailable, skip restore")
                return@launch
            }
            val stored = try {
                repo.getSettingSync(KEY_PENDING_SENDS)
            } catch (error: RuntimeException) {
                Logger.e(TAG, "install: read pending sends failed", error)
                null
            }
            // Catches anything decodePending throws beyond the exceptions it handles itself,
            // falling back to an empty list.
            val restored = runCatching { decodePending(stored) }
                .onFailure { Logger.e(TAG, "install: decode pending sends crashed", it) }
                .getOrDefault(emptyList())
            // If the uid changed during the read, the data belongs to the old account. Returning
            // leaves loaded false, so persist stays off until the reinstall from onAccountChanged
            // completes.
            if (RepoHelper.getUid() != currentUid) {
                Logger.w(TAG, "install dropped: account switched during restore")
                return@launch
            }
            PendingSendStore.restoreFromDisk(restored)
            loaded = true
            Logger.i(TAG, "install restored pending sends, count=${restored.size}")
            // Writes the store's contents back after restore, so the saved setting reflects the
            // age filter and the count cap.
            persist(PendingSendStore.allPending())
        }
    }

    fun persist(items: List<PendingSend>) {
        if (!loaded) return
        // Captured now and compared by the worker at write time.
        val currentUid = RepoHelper.getUid()
        val payload = try {
            gson.toJson(
                PersistedSnapshot(
                    schemaVersion = SCHEMA_VERSION,
                    items = takeNewestItems(items),
                ),
            )
        } catch (error: RuntimeException) {
            Logger.e(TAG, "encode pending sends failed, size=${items.size}", error)
            return
        }
        persistChannel.trySend(
            PersistRequest(
                uid = currentUid,
                json = payload,
            ),
        )
    }

    /**
     * Clearing the flag before install means persist calls made until the new restore finishes are
     * ignored, rather than saving the emptied store.
     */
    fun onAccountChanged() {
        PendingSendStore.clearAll()
        loaded = false
        Logger.i(TAG, "reset for new account")
        install()
    }

    private fun decodePending(json: String?): List<PendingSend> {
        if (json.isNullOrBlank()) return emptyList()
        val snapshot = try {
            gson.fromJson(json, PersistedSnapshot::class.java)
        } catch (error: JsonSyntaxException) {
            Logger.e(TAG, "decode pending sends failed, invalid json", error)
            return emptyList()
        } catch (error: RuntimeException) {
            Logger.e(TAG, "decode pending sends failed", error)
            return emptyList()
        }
        // Gson may yield a null snapshot or null items; both mean nothing to restore.
        val items = snapshot?.items ?: return emptyList()
        val cutoff = System.currentTimeMillis() - MAX_AGE_MS
        // Example: with 60 valid entries inside seven days, the list is sorted newest-first, the
        // top 50 are kept, then it is re-sorted oldest-first, so the restored list is
        // chronological.
        return items
            .asSequence()
            .filterNotNull()
            .mapNotNull { item -> normalizeEntry(item) }
            .filterNot { it.images.isNotEmpty() && it.question.isBlank() && ChatItemMerger.shouldDropOnRestore(it) }
            .filter { it.createTime >= cutoff }
            .sortedByDescending { it.createTime }
            .take(MAX_ITEM_COUNT)
            .sortedBy { it.createTime }
            .toList()
    }

    /**
     * Applies the same drop rule, age filter and cap as restore, but skips normalization; the
     * result stays newest-first.
     */
    private fun takeNewestItems(items: List<PendingSend>): List<PendingSend> {
        val cutoff = System.currentTimeMillis() - MAX_AGE_MS
        return items
            .asSequence()
            .filterNot { it.images.isNotEmpty() && it.question.isBlank() && ChatItemMerger.shouldDropOnRestore(it) }
            .filter { it.createTime >= cutoff }
            .sortedByDescending { it.createTime }
            .take(MAX_ITEM_COUNT)
            .map(::clearUploadState)
            .toList()
    }

    private fun clearUploadState(pending: PendingSend): PendingSend {
        return pending.copy(
            images = pending.images.map { image ->
                image.copy()
            },
        )
    }

    private fun normalizeEntry(pending: PendingSend): PendingSend? {
        // Entries with a blank or missing localMsgId or traceId, or a createTime of zero or less,
        // are discarded; a missing question becomes an empty string.
        val localMsgId = pending.localMsgId?.takeIf(String::isNotBlank) ?: return null
        val traceId = pending.traceId?.takeIf(String::isNotBlank) ?: return null
        if (pending.createTime <= 0L) return null
        return pending.copy(
            localMsgId = localMsgId,
            traceId = traceId,
            question = pending.question.orEmpty(),
            images = buildList {
                (pending.images ?: emptyList()).filterNotNull().forEach { image ->
                    val cachePath = image.cachePath?.takeIf(String::isNotBlank) ?: return@forEach
                    add(
                        image.copy(
                            cachePath = cachePath,
                            assetKey = image.assetKey?.takeIf(String::isNotBlank) ?: cachePath,
                            mimeType = image.mimeType.orEmpty(),
                            source = image.source ?: AiImageSource.ALBUM,
                            status = image.status ?: PendingImageStatus.UPLOADING,
                        ),
                    )
                }
            },
        )
    }

    /**
     * The stored JSON shape. decodePending reads only items, and schemaVersion is written but not
     * checked.
     */
    private data class PersistedSnapshot(
        val schemaVersion: Int = SCHEMA_VERSION,
        val items: List<PendingSend>? = null,
    )

    private data class PersistRequest(
        val uid: String,
        val json: String,
    )
}
