/*
 * Keeps a draft of up to four images plus text in state flows. Images come from content URIs or
 * from already cached files, and each one is copied into a private cache folder on the IO
 * dispatcher. Every settled change is written to AiDraftStore. Each state emission is collected in
 * init and passed to syncUploads. That method asks the upload coordinator to upload idle
 * previewable items, then submits audit groups once all their members have finished preparing and
 * uploading. Pending audit groups are shared by the add, retry, restore and send paths. Saving is
 * held back until the first restore finishes, and a generation counter drops restore results that
 * a later restore has superseded.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.app.Application
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.aiassistant.model.AiImageSource
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Extends DefaultViewModel, so getApplication() supplies the context used for content resolution
 * and for the cache directory.
 */
class AiImageDraftViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * The elapsedRealtime value of the last emitted remote-timeout event. It is null until the
     * first emission and is used to suppress further events for 2000 ms.
     */
    private var lastRemoteTimeoutAt: Long? = null
    /**
     * Stays false until restoreDraft's coroutine finishes. While it is false, persistDraft writes
     * nothing, so the empty starting state is not saved over the stored draft before that draft
     * has been read.
     */
    private var restoreCompleted: Boolean = false
    /**
     * Each restoreDraft call increments this counter. A restore coroutine applies its result only
     * if the counter still equals the value it captured.
     */
    private var restoreGeneration: Int = 0
    /**
     * The pending debounced text save. A new text change cancels it, and so does
     * resetForNewAccount.
     */
    private var textPersistJob: Job? = null

    private val _state = MutableStateFlow(AiImageDraftState())
    val state: StateFlow<AiImageDraftState> = _state.asStateFlow()

    /**
     * Because the text is kept apart from _state, text changes do not trigger the syncUploads
     * collector.
     */
    private val _draftText = MutableStateFlow("")
    val draftText: StateFlow<String> = _draftText.asStateFlow()

    /**
     * There is no replay and one extra buffer slot. tryEmit therefore succeeds without suspending
     * while a collector is busy, and events emitted while nothing collects are not kept.
     */
    private val _remoteTimeoutEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val remoteTimeoutEvents: SharedFlow<Unit> = _remoteTimeoutEvents.asSharedFlow()
    /**
     * Each value is one batch of localIds to be audited together. Keys are random UUIDs, and
     * insertion order makes the oldest groups go first. submitReadyAudits prunes the entries, and
     * send, clear, reset and an empty draft remove all of them.
     */
    private val pendingAuditGroups = LinkedHashMap<String, MutableList<String>>()

    /**
     * Item changes from the coordinator go through updateItemById, so they are saved and emit a
     * new state that re-runs syncUploads. The trace id is read live from state, and notifyChanged
     * raises a deduplicated remote-timeout event.
     */
    private val uploadCoordinator = AiDraftUploadCoordinator(
        object : AiDraftUploadCoordinator.Callbacks {
            override fun notifyChanged() {
                notifyRemoteTimeout()
            }

            override fun getTraceId(): String? {
                return _state.value.traceId
            }

            override fun transformItem(
                localId: String,
                transform: (AiImageDraftItem) -> AiImageDraftItem,
            ): Boolean {
                // Returns true only if the item exists and the transform produced a different
                // item.
                return updateItemById(localId, transform)
            }
        },
    )

    init {
        // Every _state emission is passed to syncUploads, including the initial empty state.
        // StateFlow conflates, so rapid updates may reach the collector only as their latest
        // value.
        viewModelScope.launch {
            _state.collect { draft ->
                syncUploads(draft)
            }
        }
        // Until this restore completes, persistDraft does nothing.
        restoreDraft()
    }

    /**
     * Reported to addUris callers, once for each rejected URI.
     */
    enum class RejectReason {
        LIMIT, DUPLICATE
    }

    /**
     * Appends one item per URI, in order, until the draft holds four items. Example: with three
     * items and uris [x, y], x becomes order 4 and y is rejected with LIMIT.
     */
    fun addUris(
        uris: List<Uri>,
        source: AiImageSource = AiImageSource.ALBUM,
        onRejected: (RejectReason) -> Unit = { }
    ) {
        if (uris.isEmpty()) return
        val newItems = mutableListOf<AiImageDraftItem>()
        _state.update { current ->
            var items = current.items
            for (uri in uris) {
                // The key is the URI string with the "uri:" prefix. Duplicates are found by
                // comparing keys with items already present, including items added earlier in this
                // same call.
                val assetKey = URI_ASSET_PREFIX + uri
                when {
                    // The limit is checked before duplication, so a duplicate URI arriving when
                    // the draft is full reports LIMIT.
                    items.size >= 4 -> onRejected.invoke(RejectReason.LIMIT)
                    items.any { it.assetKey == assetKey } -> onRejected.invoke(RejectReason.DUPLICATE)
                    else -> {
                        val item = AiImageDraftItem(
                            localId = UUID.randomUUID().toString(),
                            assetKey = assetKey,
                            mimeType = MimeTypeResolver.resolveMimeType(getApplication(), uri),
                            order = items.size + 1,
                            source = source,
                        )
                        items = items + item
                        newItems.add(item)
                    }
                }
            }
            current.copy(items = items)
        }
        // These steps run after the state update: a trace id is assigned, all new items form one
        // audit group, and the draft is saved.
        if (newItems.isNotEmpty()) {
            ensureTraceId()
            addAuditGroup(newItems.map { it.localId })
            persistDraft()
        }
        // Each new item is copied from its URI into the draft folder in the background.
        newItems.forEach { item ->
            prepareItem(item)
        }
    }

    /**
     * Returns false when the draft already has four items or already has this asset key. If
     * cachePath already lies inside the draft folder, the item is READY at once. Otherwise it
     * starts as PREPARING and the file is copied in.
     */
    fun addCachedImage(
        assetKey: String,
        cachePath: String,
        mimeType: String = "image/jpeg",
        source: AiImageSource = AiImageSource.SCREENSHOT,
    ): Boolean {
        var newItem: AiImageDraftItem? = null
        _state.update { current ->
            if (current.items.size >= 4 || current.items.any { it.assetKey == assetKey }) {
                current
            } else {
                val canUseCache = isInDraftDir(cachePath)
                val item = AiImageDraftItem(
                    localId = UUID.randomUUID().toString(),
                    assetKey = assetKey,
                    cachePath = cachePath,
                    mimeType = mimeType,
                    order = current.items.size + 1,
                    source = source,
                    status = if (canUseCache) AiImageDraftStatus.READY else AiImageDraftStatus.PREPARING,
                )
                newItem = item
                current.copy(items = current.items + item)
            }
        }
        // newItem is set only in the branch that changed the state.
        val item = newItem ?: return false
        ensureTraceId()
        addAuditGroup(listOf(item.localId))
        persistDraft()
        if (item.status == AiImageDraftStatus.READY) {
            // 已经有缓存文件，只需要稍后补宽高，避免阻塞主线程。
            decodeSizeAsync(assetKey)
        } else {
            // 复制到草稿图片目录
            copyCachedImage(item, cachePath, mimeType)
        }
        return true
    }

    /**
     * Copies the file at cachePath to a new uniquely named file in the draft folder on IO, then
     * reads its size. On Main, the item becomes READY with the new path and size, or
     * PREPARE_FAILED with the exception message. If the item is gone by then, updateItemById
     * leaves the state unchanged.
     */
    private fun copyCachedImage(
        target: AiImageDraftItem,
        cachePath: String,
        mimeType: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val sourceFile = File(cachePath)
                check(sourceFile.exists()) { "source image missing" }
                // The extension is the text after the last slash of the mime type, or "jpg" when
                // there is no slash. For example, "image/png" gives "png", and "image/jpeg"
                // becomes "jpg".
                val ext = mimeType.substringAfterLast('/', "jpg").let {
                    if (it == "jpeg") "jpg" else it
                }
                val file = File(draftImageDir(), "ai_image_${UUID.randomUUID()}.$ext")
                sourceFile.inputStream().use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
                // The size is taken after EXIF rotation, so it matches the displayed orientation.
                val (width, height) = readImageSize(file.absolutePath)
                PreparedImage(
                    path = file.absolutePath,
                    mimeType = mimeType,
                    width = width,
                    height = height,
                )
            }
            withContext(Dispatchers.Main) {
                result.onSuccess { prepared ->
                    updateItemById(target.localId) {
                        it.copy(
                            cachePath = prepared.path,
                            mimeType = prepared.mimeType,
                            width = prepared.width,
                            height = prepared.height,
                            status = AiImageDraftStatus.READY,
                        )
                    }
                }.onFailure { error ->
                    updateItemById(target.localId) {
                        it.copy(
                            status = AiImageDraftStatus.PREPARE_FAILED,
                            remoteError = error.message,
                        )
                    }
                }
            }
        }
    }

    /**
     * The item is looked up by assetKey when the coroutine runs, so if it has been removed or has
     * no cachePath, nothing happens.
     */
    private fun decodeSizeAsync(assetKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // 在 IO 线程查询对应的 item 并读取宽高
            // 然后切到主线程更新 state
            val item = _state.value.items.firstOrNull { it.assetKey == assetKey } ?: return@launch
            val cachePath = item.cachePath ?: return@launch
            val (width, height) = readImageSize(cachePath)
            withContext(Dispatchers.Main) {
                updateItemById(item.localId) { it.copy(width = width, height = height) }
            }
        }
    }

    /**
     * Applies transform inside an atomic update to the item with this localId. A new state is
     * emitted and saved only when the item exists and the result differs by data-class equality.
     * Transforms that return an equal item cause neither an emission nor a save.
     */
    private fun updateItemById(
        localId: String,
        transform: (AiImageDraftItem) -> AiImageDraftItem,
    ): Boolean {
        var changed = false
        _state.update { current ->
            val item = current.items.firstOrNull { it.localId == localId } ?: return@update current
            val next = transform.invoke(item)
            if (next == item) return@update current
            changed = true
            current.copy(items = current.items.map { if (it.localId == localId) next else it })
        }
        if (changed) {
            persistDraft()
        }
        return changed
    }

    /**
     * Emits at most once per 2000 ms of elapsedRealtime. For example, calls at t, t+1500 and
     * t+2100 emit at t and at t+2100. The suppressed call does not move the window.
     */
    private fun notifyRemoteTimeout() {
        val now = SystemClock.elapsedRealtime()
        val last = lastRemoteTimeoutAt
        if (last != null && now - last < REMOTE_TIMEOUT_DEDUPE_MS) return
        lastRemoteTimeoutAt = now
        _remoteTimeoutEvents.tryEmit(Unit)
    }

    /**
     * A new trace id is assigned only when the draft has at least one item and the current id is
     * null or blank.
     */
    private fun ensureTraceId() {
        val current = _state.value
        if (current.items.isEmpty()) return
        if (current.traceId.isNullOrBlank()) {
            _state.update { it.copy(traceId = generateTraceId()) }
        }
    }

    /**
     * The id is built from a dashless UUID, the trimmed uid or "unknown" when the uid is missing
     * or blank, and the wall-clock milliseconds, joined by underscores.
     */
    private fun generateTraceId(): String {
        val uuid = UUID.randomUUID().toString().replace("-", "")
        val uid = (RepoHelper.getUid() ?: "").trim()
        return uuid + "_" + (if (uid.isEmpty()) "unknown" else uid) + "_" + System.currentTimeMillis()
    }

    /**
     * Creates a single-item group only when no pending group already holds this id, so a retry
     * does not put the item into a second group.
     */
    private fun ensureAuditGroup(localId: String) {
        if (pendingAuditGroups.values.any { it.contains(localId) }) return
        addAuditGroup(listOf(localId))
    }

    /**
     * Blank ids are dropped, and an empty result adds no group. The ids are copied into a mutable
     * list because submitReadyAudits removes entries from it in place.
     */
    private fun addAuditGroup(localIds: List<String>) {
        val normalized = localIds.filter { it.isNotBlank() }
        if (normalized.isEmpty()) return
        pendingAuditGroups[UUID.randomUUID().toString()] = normalized.toMutableList()
    }

    /**
     * Submits every pending group at once, whatever its upload state. Ids no longer in the draft
     * are dropped, and groups left empty are skipped. The map is cleared before the coordinator is
     * called.
     */
    private fun flushPendingAudits() {
        if (pendingAuditGroups.isEmpty()) return
        val itemMap = _state.value.items.associateBy { it.localId }
        val groups = pendingAuditGroups.values.map { localIds ->
            localIds.mapNotNull { itemMap[it] }
        }
        pendingAuditGroups.clear()
        groups.forEach { items ->
            if (items.isNotEmpty()) {
                uploadCoordinator.submitForAudit(items)
            }
        }
    }

    private fun resetAuditStatuses(items: List<AiImageDraftItem>): List<AiImageDraftItem> {
        return items.map { item -> resetAuditStatus(item) }
    }

    /**
     * Only an item that already has an upload URL and whose audit is FAILED or AUDITING is set
     * back to IDLE, with its error cleared, so that submitReadyAudits can submit it again. All
     * other items are returned unchanged.
     */
    private fun resetAuditStatus(item: AiImageDraftItem): AiImageDraftItem {
        val hasUrl = !item.uploadUrl.isNullOrBlank()
        val needReset = item.auditStatus == AiDraftAuditStatus.FAILED ||
            item.auditStatus == AiDraftAuditStatus.AUDITING
        return if (hasUrl && needReset) {
            item.copy(auditStatus = AiDraftAuditStatus.IDLE, remoteError = null)
        } else {
            item
        }
    }

    /**
     * Items with an upload URL become UPLOADED with an idle audit. Items already idle in both
     * upload and audit are returned as they are. All others go back to IDLE so they are uploaded
     * again.
     */
    private fun resetUploadStatus(item: AiImageDraftItem): AiImageDraftItem {
        val hasUrl = !item.uploadUrl.isNullOrBlank()
        return if (hasUrl) {
            item.copy(
                uploadStatus = AiDraftUploadStatus.UPLOADED,
                auditStatus = AiDraftAuditStatus.IDLE,
                remoteError = null,
            )
        } else if (
            item.uploadStatus == AiDraftUploadStatus.IDLE &&
            item.auditStatus == AiDraftAuditStatus.IDLE
        ) {
            item
        } else {
            item.copy(
                uploadStatus = AiDraftUploadStatus.IDLE,
                auditStatus = AiDraftAuditStatus.IDLE,
                remoteError = null,
            )
        }
    }

    /**
     * Removes the item with order fromOrder and inserts it at the index that held toOrder, then
     * renumbers 1..n. Example: [A,B,C,D] with moveItem(1, 3) gives [B,C,A,D]. The draft is saved
     * even when neither order is found.
     */
    fun moveItem(fromOrder: Int, toOrder: Int) {
        _state.update { current ->
            val mutable = current.items.toMutableList()
            val from = mutable.indexOfFirst { it.order == fromOrder }
            val to = mutable.indexOfFirst { it.order == toOrder }
            if (from < 0 || to < 0) return@update current
            val item = mutable.removeAt(from)
            mutable.add(to, item)
            current.copy(items = mutable.mapIndexed { index, it -> it.copy(order = index + 1) })
        }
        persistDraft()
    }

    /**
     * Unchanged text is ignored. Each change cancels the pending save. Empty text is saved at
     * once, and any other text is saved 300 ms after the last change.
     */
    fun onDraftTextChanged(text: String) {
        if (_draftText.value == text) return
        _draftText.value = text
        textPersistJob?.cancel()
        if (text.isEmpty()) {
            persistDraft()
            return
        }
        // 输入过程中延迟保存，避免频繁写入
        textPersistJob = viewModelScope.launch {
            delay(TEXT_PERSIST_DEBOUNCE_MS)
            persistDraft()
        }
    }

    /**
     * Cancels the item's upload first, then removes the item and renumbers the rest. If no item
     * remains, the trace id is cleared.
     */
    fun removeItem(localId: String) {
        uploadCoordinator.cancelUpload(localId)
        val current = _state.value
        val target = current.items.firstOrNull { it.localId == localId } ?: return
        val filtered = current.items.filterNot { it.localId == localId }
        _state.value = current.copy(
            traceId = if (filtered.isEmpty()) null else current.traceId,
            items = filtered.mapIndexed { index, item -> item.copy(order = index + 1) },
        )
        persistDraft()

        val cachePath = target.cachePath
        // Files outside the draft folder, such as cache paths passed to addCachedImage, are not
        // deleted here.
        if (cachePath.isNullOrBlank() || !isInDraftDir(cachePath)) return
        // 如果还有其他 item 引用相同的缓存路径，不删除文件
        if (filtered.any { it.cachePath == cachePath }) return
        viewModelScope.launch(Dispatchers.IO) {
            // Failures to delete are ignored.
            runCatching { File(cachePath).delete() }
        }
    }

    /**
     * Cancels all uploads, drops pending audit groups and saves an empty image draft. The draft
     * text is left as it is.
     */
    fun clearDraft() {
        uploadCoordinator.cancelAll()
        pendingAuditGroups.clear()
        _state.value = AiImageDraftState()
        persistDraft()
    }

    /**
     * restoreCompleted goes false before the state is emptied, so the empty state is not saved
     * over the next stored draft. restoreDraft then bumps the generation, which makes any older
     * restore that is still running discard its result.
     */
    fun resetForNewAccount() {
        Logger.info(TAG, "reset draft for new account")
        textPersistJob?.cancel()
        uploadCoordinator.cancelAll()
        pendingAuditGroups.clear()
        restoreCompleted = false
        _state.value = AiImageDraftState()
        _draftText.value = ""
        ScreenshotPathHolder.paths = emptySet()
        restoreDraft()
    }

    /**
     * Only a PREPARE_FAILED item is retried. It goes back to PREPARING with idle upload and audit
     * and is given an audit group if none holds it. It is then prepared again: URI items are read
     * from their URI, cached items are recopied from cachePath, and items without a cachePath fail
     * again at once.
     */
    fun retryPrepare(localId: String) {
        val item = _state.value.items.firstOrNull { it.localId == localId } ?: return
        if (item.status != AiImageDraftStatus.PREPARE_FAILED) return

        _state.update { current ->
            current.copy(
                items = current.items.map {
                    if (it.localId == localId) {
                        it.copy(
                            status = AiImageDraftStatus.PREPARING,
                            remoteError = null,
                            uploadStatus = AiDraftUploadStatus.IDLE,
                            auditStatus = AiDraftAuditStatus.IDLE,
                        )
                    } else it
                },
            )
        }
        persistDraft()
        ensureAuditGroup(localId)

        // This uses the snapshot read before the update; the update does not change the item's
        // assetKey, cachePath or mimeType.
        if (item.assetKey.startsWith(URI_ASSET_PREFIX)) {
            prepareItem(item)
            return
        }

        val cachePath = item.cachePath
        if (cachePath.isNullOrBlank()) {
            _state.update { current ->
                current.copy(
                    items = current.items.map {
                        if (it.localId == localId) {
                            it.copy(
                                status = AiImageDraftStatus.PREPARE_FAILED,
                                remoteError = "source image missing",
                            )
                        } else it
                    },
                )
            }
            persistDraft()
            return
        }
        copyCachedImage(item, cachePath, item.mimeType)
    }

    /**
     * Only a previewable item whose upload FAILED is retried. Its upload and audit go back to
     * IDLE, and the refreshed copy is handed straight to the coordinator.
     */
    fun retryUpload(localId: String) {
        val item = _state.value.items.firstOrNull { it.localId == localId } ?: return
        if (!item.isPreviewable || item.uploadStatus != AiDraftUploadStatus.FAILED) return

        _state.update { current ->
            current.copy(
                items = current.items.map {
                    if (it.localId == localId) {
                        it.copy(
                            uploadStatus = AiDraftUploadStatus.IDLE,
                            auditStatus = AiDraftAuditStatus.IDLE,
                            remoteError = null,
                        )
                    } else it
                },
            )
        }
        persistDraft()
        val latest = _state.value.items.firstOrNull { it.localId == localId } ?: return
        ensureAuditGroup(latest.localId)
        uploadCoordinator.uploadItem(latest)
    }

    /**
     * Replaces the whole list without applying the four-item limit. The trace id is the non-blank
     * argument if given. Failing that, it is the current non-blank trace when items is non-empty,
     * then a new id when items is non-empty, and otherwise null. Items are audit-reset and
     * renumbered, and the previewable ones form one audit group.
     */
    fun replaceItems(items: List<AiImageDraftItem>, traceId: String? = null) {
        val normalizedTrace = traceId?.takeIf { it.isNotBlank() }
            ?: _state.value.traceId?.takeIf { it.isNotBlank() && items.isNotEmpty() }
            ?: if (items.isNotEmpty()) generateTraceId() else null
        val resetItems = resetAuditStatuses(items).mapIndexed { index, item -> item.copy(order = index + 1) }
        addAuditGroup(resetItems.filter { it.isPreviewable }.map { it.localId })
        _state.value = AiImageDraftState(
            traceId = normalizedTrace,
            items = resetItems,
        )
        persistDraft()
    }

    /**
     * Appends items with new asset keys until the draft holds four. A current non-blank trace wins
     * over the incoming one. When the result is not the incoming trace, upload states go through
     * resetUploadStatus. Example: three current items and incoming [duplicate, x, y] give added 1
     * (x) and overflow 1 (y).
     */
    fun mergeItems(items: List<AiImageDraftItem>, traceId: String?): AiImageDraftMergeResult {
        if (items.isEmpty()) return AiImageDraftMergeResult(addedCount = 0, overflowCount = 0)
        val current = _state.value
        val currentTrace = current.traceId?.takeIf { it.isNotBlank() }
        val incomingTrace = traceId?.takeIf { it.isNotBlank() }
        val mergedTraceId = currentTrace ?: incomingTrace ?: generateTraceId()
        val sourceItems = if (mergedTraceId == incomingTrace) {
            items
        } else {
            items.map { resetUploadStatus(it) }
        }
        val normalizedItems = resetAuditStatuses(sourceItems)

        var added = 0
        var skipped = 0
        val newLocalIds = mutableListOf<String>()
        val merged = current.items.toMutableList()
        val existing = current.items.mapTo(HashSet()) { it.assetKey }
        for (item in normalizedItems) {
            // add returns false for keys already present or seen earlier in this batch, so
            // duplicates are skipped without counting as overflow.
            if (!existing.add(item.assetKey)) continue
            if (merged.size >= 4) {
                skipped += 1
                continue
            }
            added += 1
            newLocalIds.add(item.localId)
            merged.add(item)
        }
        val finalItems = merged.mapIndexed { index, item -> item.copy(order = index + 1) }
        val byId = finalItems.associateBy { it.localId }
        // Only newly added items that are previewable after renumbering are grouped for audit.
        val auditGroup = newLocalIds.filter { byId[it]?.isPreviewable == true }
        addAuditGroup(auditGroup)
        _state.value = current.copy(
            traceId = if (finalItems.isNotEmpty()) mergedTraceId else null,
            items = finalItems,
        )
        persistDraft()
        return AiImageDraftMergeResult(addedCount = added, overflowCount = skipped)
    }

    /**
     * Returns null and logs unless there is at least one item and every item is upload-complete.
     * Otherwise it keeps or creates the trace id, submits all pending audits, cancels uploads, and
     * saves an emptied image draft. The draft text is not touched.
     */
    fun takeForSend(): AiImageDraftSendSnapshot? {
        val current = _state.value
        val sendableItems = current.items.filter { it.isUploadComplete }
        if (sendableItems.isEmpty() || sendableItems.size != current.items.size) {
            Logger.warn(
                TAG, "takeForSend skipped: items=${current.items.size}, " +
                        "sendable=${sendableItems.size}, trace=${current.traceId}"
            )
            return null
        }
        val traceId = current.traceId?.takeIf { it.isNotBlank() } ?: generateTraceId()
        // This must run before the state is reset, because it looks items up in the current state.
        flushPendingAudits()
        // 发送后不删除缓存文件。
        uploadCoordinator.cancelUploads()
        _state.value = AiImageDraftState()
        persistDraft()
        return AiImageDraftSendSnapshot(traceId, sendableItems)
    }

    fun currentState(): AiImageDraftState = _state.value

    /**
     * Saves first and then releases the coordinator.
     */
    override fun onCleared() {
        // The debounced text save may have been cancelled with the scope, so save the latest state now.
        persistDraft()
        uploadCoordinator.release()
        super.onCleared()
    }

    /**
     * The result of copying one image into the draft folder: the new absolute path, the mime type
     * and the oriented size.
     */
    internal data class PreparedImage(
        val path: String,
        val mimeType: String,
        val width: Int,
        val height: Int,
    )

    /**
     * Follows the same flow as copyCachedImage, but the source is the content URI stored in the
     * asset key.
     */
    private fun prepareItem(target: AiImageDraftItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching { copyUriToCache(target) }
            withContext(Dispatchers.Main) {
                result.onSuccess { prepared ->
                    updateItemById(target.localId) {
                        it.copy(
                            cachePath = prepared.path,
                            mimeType = prepared.mimeType,
                            width = prepared.width,
                            height = prepared.height,
                            status = AiImageDraftStatus.READY,
                        )
                    }
                }.onFailure { error ->
                    updateItemById(target.localId) {
                        it.copy(
                            status = AiImageDraftStatus.PREPARE_FAILED,
                            remoteError = error.message,
                        )
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun copyUriToCache(target: AiImageDraftItem): PreparedImage {
        val uri = Uri.parse(target.assetKey.removePrefix(URI_ASSET_PREFIX))
        val ext = target.mimeType.substringAfterLast('/', "jpg").let {
            if (it == "jpeg") "jpg" else it
        }
        val dir = draftImageDir()
        val file = File(dir, "ai_image_${UUID.randomUUID()}.$ext")
        val input = getApplication<Application>().contentResolver.openInputStream(uri)
            ?: error("openInputStream returned null")
        input.use { stream ->
            FileOutputStream(file).use { output ->
                stream.copyTo(output)
            }
        }
        val (width, height) = readImageSize(file.absolutePath)
        return PreparedImage(
            path = file.absolutePath,
            mimeType = target.mimeType,
            width = width,
            height = height,
        )
    }

    /**
     * Decodes only the image bounds, so no pixels are loaded. Failed decodes report negative
     * sizes, which are coerced to 0. An unreadable EXIF is treated as normal orientation. With 90
     * or 270 degree orientation the sides swap, so bounds of 4000x3000 with ROTATE_90 return
     * 3000x4000.
     */
    private fun readImageSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var width = options.outWidth.coerceAtLeast(0)
        var height = options.outHeight.coerceAtLeast(0)
        val orientation = runCatching {
            ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL,
            )
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        // 旋转 90/270 度时宽高互换
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
            orientation == ExifInterface.ORIENTATION_ROTATE_270
        ) {
            val temp = width
            width = height
            height = temp
        }
        return width to height
    }

    /**
     * Creates the folder under the app cache directory if it is missing.
     */
    private fun draftImageDir(): File {
        val dir = File(getApplication<Application>().cacheDir, DRAFT_IMAGE_DIR)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * A string-prefix test on absolute paths. The trailing separator stops a sibling folder whose
     * name starts with the same text from matching.
     */
    private fun isInDraftDir(path: String): Boolean {
        val dir = File(getApplication<Application>().cacheDir, DRAFT_IMAGE_DIR).absolutePath + File.separator
        val file = File(path).absolutePath
        return file.startsWith(dir)
    }

    /**
     * Loads on IO and uses the snapshot only when the result is AiImageState.Loaded. After
     * applying it, or finding none, the method marks the restore done and saves, so the merged
     * state is written back.
     */
    private fun restoreDraft() {
        val generation = ++restoreGeneration
        viewModelScope.launch {
            val snapshot = (withContext(Dispatchers.IO) { AiDraftStore.load() } as? AiImageState.Loaded)?.snapshot
            // 期间发生过账号切换等重新恢复时，丢弃本次结果
            if (generation != restoreGeneration) return@launch
            if (snapshot != null) {
                applySnapshot(snapshot)
            }
            restoreCompleted = true
            persistDraft()
        }
    }

    /**
     * Saves only previewable items, together with the current text and trace id. This runs
     * synchronously on each change.
     */
    private fun persistDraft() {
        if (!restoreCompleted) return
        val items = _state.value.items.filter { it.isPreviewable }
        val draftText = _draftText.value
        val traceId = _state.value.traceId
        AiDraftStore.save(AiDraftSnapshot(items = items, text = draftText, traceId = traceId))
    }

    /**
     * Merges the restored items into anything added before the restore finished. If the current
     * trace is set and differs from the snapshot's, restored upload states are normalized as in
     * resetUploadStatus. The trace is the current one, then the snapshot's, then a new id, and
     * null when empty. Text is restored only while the current text is blank.
     */
    private fun applySnapshot(snapshot: AiDraftSnapshot) {
        val current = _state.value
        val currentTrace = current.traceId?.takeIf { it.isNotBlank() }
        val snapshotTrace = snapshot.traceId?.takeIf { it.isNotBlank() }
        val snapshotItems = if (currentTrace == null || snapshotTrace == currentTrace) {
            snapshot.items
        } else {
            snapshot.items.map { item ->
                if (item.uploadUrl.isNullOrBlank()) {
                    if (item.uploadStatus == AiDraftUploadStatus.IDLE &&
                        item.auditStatus == AiDraftAuditStatus.IDLE
                    ) {
                        item
                    } else {
                        item.copy(
                            uploadStatus = AiDraftUploadStatus.IDLE,
                            auditStatus = AiDraftAuditStatus.IDLE,
                            remoteError = null,
                        )
                    }
                } else {
                    item.copy(
                        uploadStatus = AiDraftUploadStatus.UPLOADED,
                        auditStatus = AiDraftAuditStatus.IDLE,
                        remoteError = null,
                    )
                }
            }
        }
        // When the draft is empty, the whole snapshot list is taken without the four-item limit.
        val mergedItems = if (current.items.isEmpty()) {
            snapshotItems
        } else {
            val existingAssetKeys = current.items.mapTo(HashSet()) { it.assetKey }
            val merged = current.items.toMutableList()
            for (item in snapshotItems) {
                if (merged.size >= 4) break
                if (existingAssetKeys.add(item.assetKey)) {
                    merged.add(item)
                }
            }
            merged
        }
        val resolvedTrace = when {
            mergedItems.isEmpty() -> null
            else -> currentTrace ?: snapshotTrace ?: generateTraceId()
        }

        // Ids from the whole snapshot, so only restored items get an audit reset and join the
        // audit group.
        val snapshotIds = snapshot.items.mapTo(HashSet()) { it.localId }
        val resetMergedItems = mergedItems.map { item ->
            if (snapshotIds.contains(item.localId)) {
                resetAuditStatus(item)
            } else {
                item
            }
        }
        val normalized = resetMergedItems.mapIndexed { index, item ->
            item.copy(order = index + 1)
        }

        val auditGroup = normalized
            .filter { snapshotIds.contains(it.localId) && it.isPreviewable }
            .map { it.localId }
        addAuditGroup(auditGroup)

        _state.value = AiImageDraftState(traceId = resolvedTrace, items = normalized)
        if (_draftText.value.isBlank() && snapshot.text.isNotBlank()) {
            _draftText.value = snapshot.text
        }
    }

    /**
     * Walks pending groups oldest first. Ids no longer in the draft are removed, and empty groups
     * are dropped. A group with any item still PREPARING or UPLOADING waits for a later emission.
     * Otherwise the group is removed, and only its previewable, UPLOADED, URL-bearing, audit-IDLE
     * items are submitted. Example: in group [a,b] with a uploaded and b failed, only a is
     * submitted.
     */
    private fun submitReadyAudits() {
        if (pendingAuditGroups.isEmpty()) return
        val current = _state.value
        if (current.items.isEmpty()) {
            pendingAuditGroups.clear()
            return
        }
        val itemMap = current.items.associateBy { it.localId }
        val groupsToSubmit = mutableListOf<List<AiImageDraftItem>>()
        val iterator = pendingAuditGroups.entries.iterator()
        while (iterator.hasNext()) {
            val group = iterator.next()
            group.value.removeAll { localId -> !itemMap.containsKey(localId) }
            if (group.value.isEmpty()) {
                iterator.remove()
                continue
            }
            val items = group.value.mapNotNull { itemMap[it] }
            val hasPreparing = items.any { item ->
                item.status == AiImageDraftStatus.PREPARING ||
                    item.uploadStatus == AiDraftUploadStatus.UPLOADING
            }
            if (hasPreparing) continue
            val ready = items.filter { item ->
                item.isPreviewable &&
                    item.uploadStatus == AiDraftUploadStatus.UPLOADED &&
                    !item.uploadUrl.isNullOrBlank() &&
                    item.auditStatus == AiDraftAuditStatus.IDLE
            }
            iterator.remove()
            if (ready.isNotEmpty()) {
                groupsToSubmit.add(ready)
            }
        }
        // Submission happens only after the loop has finished changing the map.
        groupsToSubmit.forEach { group ->
            uploadCoordinator.submitForAudit(group)
        }
    }

    /**
     * An empty draft drops all pending audits. A missing trace is assigned first, and the
     * resulting emission runs this method again with that trace.
     */
    private fun syncUploads(draft: AiImageDraftState) {
        if (draft.items.isEmpty()) {
            pendingAuditGroups.clear()
            return
        }
        val traceId = draft.traceId
        if (traceId.isNullOrBlank()) {
            ensureTraceId()
            return
        }
        draft.items.forEach { item ->
            if (!item.isPreviewable) return@forEach
            if (item.uploadStatus != AiDraftUploadStatus.IDLE) return@forEach
            // Idle items that already have a URL are not uploaded again; they wait for audit in
            // submitReadyAudits.
            if (item.uploadUrl.isNullOrBlank()) {
                uploadCoordinator.uploadItem(item)
            }
        }
        submitReadyAudits()
    }

    companion object {
        private const val TAG = "AiImageDraftViewModel"
        private const val DRAFT_IMAGE_DIR = "ai_draft_images"
        /**
         * The window within which repeated remote-timeout events are suppressed.
         */
        private const val REMOTE_TIMEOUT_DEDUPE_MS = 2_000L
        /**
         * The delay after the last text change before the text is saved.
         */
        private const val TEXT_PERSIST_DEBOUNCE_MS = 300L
        /**
         * Marks asset keys that hold a content URI. retryPrepare checks it to choose between
         * reading the URI and recopying the cached file.
         */
        private const val URI_ASSET_PREFIX = "uri:"
    }
}
