/*
 * Runs the upload and then the content audit of image drafts, and writes every status change back
 * through Callbacks.transformItem instead of holding items itself. uploadItem gives each attempt a
 * fresh token and arms a 60 s watchdog. The uploader result and the watchdog both run on the main
 * thread, and only the one still holding the current token takes effect. submitForAudit queues
 * batches of uploaded images under a trace id, and processAuditQueue sends them one at a time,
 * with finishAudit starting the next.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.os.Handler
import android.os.Looper
import app.aichat.ImageAuditRequest
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.disposables.Disposable
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import ai.assistant.model.AiImageInfo

/**
 * executorProvider is called each time a batch is sent; the default yields null when there are no
 * user repos, which fails that batch with "network".
 */
internal class AiDraftUploadCoordinator(
    private val callbacks: Callbacks,
    private val executorProvider: () -> GLProtoExecutor? = { RepoHelper.getUserRepos()?.feedRepo?.protoExecutor }
) {

    interface Callbacks {
        /**
         * The Boolean result is read as whether an item was updated; false aborts an upload start.
         */
        fun transformItem(localId: String, transform: (AiImageDraftItem) -> AiImageDraftItem): Boolean
        fun getTraceId(): String?
        fun notifyChanged()
    }

    private companion object {
        const val TAG = "AiDraftUploadCoordinator"
        const val UPLOAD_TIMEOUT_MS = 60_000L
        const val AUDIT_TIMEOUT_MS = 30_000L
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    // Gives every attempt a new, increasing token, so a late result from attempt 1 can be told
    // from attempt 2 for the same id.
    private val uploadTokenGenerator = AtomicLong(0L)
    // Ids with an attempt in progress; a second uploadItem for such an id does nothing.
    private val uploadingIds = Collections.synchronizedSet(mutableSetOf<String>())
    private val uploadTaskIds = ConcurrentHashMap<String, Int>()
    // Removing an id's token turns that attempt's pending result and watchdog into no-ops.
    private val uploadTokens = ConcurrentHashMap<String, Long>()
    private val uploadWatchdogs = ConcurrentHashMap<String, Runnable>()
    private val uploader = AiImageUploader()
    private val auditQueue = ArrayDeque<AuditBatch>()
    // Trace-and-id keys of items queued or in flight, so the same item under the same trace is not
    // queued twice.
    private val queuedAuditKeys = mutableSetOf<String>()
    // Allows one audit request at a time; finishAudit clears it and pulls the next batch.
    private var auditInFlight = false
    private var auditDisposable: Disposable? = null
    private var released = false

    fun uploadItem(item: AiImageDraftItem) {
        if (released) return
        val localId = item.localId
        val path = item.cachePath.orEmpty()
        // A missing or blank cache path fails the item at once, before any upload bookkeeping is
        // touched.
        if (path.isBlank()) {
            callbacks.transformItem(localId) {
                it.copy(
                    uploadStatus = AiDraftUploadStatus.FAILED,
                    remoteError = "image path missing"
                )
            }
            return
        }
        if (!uploadingIds.add(localId)) return
        uploadWatchdogs.remove(localId)?.let(mainHandler::removeCallbacks)
        val token = uploadTokenGenerator.incrementAndGet()
        uploadTokens[localId] = token
        val marked = callbacks.transformItem(localId) {
            it.copy(
                uploadStatus = AiDraftUploadStatus.UPLOADING,
                remoteError = null
            )
        }
        // Rolls back before any watchdog or upload exists, so nothing else needs undoing.
        if (!marked) {
            uploadTokens.remove(localId)
            uploadingIds.remove(localId)
            return
        }
        val watchdog = object : Runnable {
            override fun run() {
                // A different token means this attempt was superseded or cancelled.
                if (uploadTokens[localId] != token) return
                Logger.warn(TAG, "draft upload timeout: localId=$localId")
                uploadTokens.remove(localId)
                uploadWatchdogs.remove(localId)
                uploadingIds.remove(localId)
                uploadTaskIds.remove(localId)?.let(uploader::cancelUpload)
                if (!released) {
                    val updated = callbacks.transformItem(localId) {
                        it.copy(
                            uploadStatus = AiDraftUploadStatus.FAILED,
                            remoteError = "upload timeout"
                        )
                    }
                    if (updated) callbacks.notifyChanged()
                }
            }
        }
        uploadWatchdogs[localId] = watchdog
        mainHandler.postDelayed(watchdog, UPLOAD_TIMEOUT_MS)
        val taskId = uploader.uploadFile(path, item.mimeType, callback = object : AiImageUploader.UploadCallback {
            override fun onResult(imgUrl: String?) {
                // Posting to the main thread makes the result run on the same thread as the
                // watchdog, so the token check decides which one applies.
                mainHandler.post(UploadResultRunnable(localId, token, imgUrl))
            }
        })
        // A negative task id is not stored, so that upload cannot be cancelled through the
        // uploader later.
        if (taskId >= 0) uploadTaskIds[localId] = taskId
        // If release happened while uploadFile ran, this drops the token and watchdog so the
        // attempt becomes inert, and cancels its task.
        if (released) {
            uploadTokens.remove(localId)
            uploadWatchdogs.remove(localId)?.let(mainHandler::removeCallbacks)
            uploadTaskIds.remove(localId)?.let(uploader::cancelUpload)
        }
    }

    private inner class UploadResultRunnable(
        private val localId: String,
        private val token: Long,
        private val uploadUrl: String?
    ) : Runnable {
        override fun run() {
            // A different token means this attempt was superseded or cancelled.
            if (uploadTokens[localId] != token) return
            uploadTokens.remove(localId)
            uploadWatchdogs.remove(localId)?.let(mainHandler::removeCallbacks)
            uploadingIds.remove(localId)
            uploadTaskIds.remove(localId)
            // After release the bookkeeping is still cleared, but the item is left unchanged.
            if (released) return
            Logger.info(
                TAG,
                "draft upload result: localId=$localId, success=${uploadUrl != null}"
            )
            callbacks.transformItem(localId) {
                it.copy(
                    uploadUrl = uploadUrl,
                    uploadStatus = if (uploadUrl != null) {
                        AiDraftUploadStatus.UPLOADED
                    } else {
                        AiDraftUploadStatus.FAILED
                    },
                    remoteError = if (uploadUrl != null) null else "upload failed"
                )
            }
        }
    }

    fun submitForAudit(items: List<AiImageDraftItem>) {
        if (released || items.isEmpty()) return
        val traceId = callbacks.getTraceId()?.takeIf { it.isNotBlank() } ?: return
        // An item qualifies only if it is previewable, uploaded with a non-blank url, of positive
        // size, IDLE and not yet queued. Trace t1 and id a give the key t1|a, so the same item can
        // be queued again under another trace.
        val auditable = items.filter {
            it.isPreviewable && it.uploadStatus == AiDraftUploadStatus.UPLOADED &&
                !it.uploadUrl.isNullOrBlank() && it.width > 0 && it.height > 0 &&
                it.auditStatus == AiDraftAuditStatus.IDLE &&
                auditKey(traceId, it.localId) !in queuedAuditKeys
        }
        if (auditable.isEmpty()) return
        queuedAuditKeys.addAll(auditable.map { auditKey(traceId, it.localId) })
        auditQueue.addLast(AuditBatch(traceId, auditable))
        processAuditQueue()
    }

    // Drops queued batches and the in-flight audit subscription, then clears upload state as
    // cancelUploads does; item statuses are not changed.
    fun cancelAll() {
        auditQueue.clear()
        queuedAuditKeys.clear()
        auditDisposable?.dispose()
        auditDisposable = null
        auditInFlight = false
        uploadingIds.clear()
        uploadTokens.clear()
        uploadWatchdogs.values.forEach(mainHandler::removeCallbacks)
        uploadWatchdogs.clear()
        uploadTaskIds.values.forEach(uploader::cancelUpload)
        uploadTaskIds.clear()
    }

    // Any result or watchdog still posted for this attempt then finds no token and returns.
    fun cancelUpload(localId: String) {
        uploadTokens.remove(localId)
        uploadWatchdogs.remove(localId)?.let(mainHandler::removeCallbacks)
        uploadingIds.remove(localId)
        uploadTaskIds.remove(localId)?.let(uploader::cancelUpload)
    }

    fun cancelUploads() {
        uploadingIds.clear()
        uploadTokens.clear()
        uploadWatchdogs.values.forEach(mainHandler::removeCallbacks)
        uploadWatchdogs.clear()
        uploadTaskIds.values.forEach(uploader::cancelUpload)
        uploadTaskIds.clear()
    }

    fun release() {
        released = true
        cancelAll()
    }

    private fun processAuditQueue() {
        if (released || auditInFlight) return
        val batch = auditQueue.pollFirst() ?: return
        // Items whose url is blank are left out of the request, but they still get the batch's
        // statuses.
        val images = batch.items.mapNotNull { item ->
            val url = item.uploadUrl?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            AiImageInfo(url, item.width, item.height)
        }
        // A batch with no usable url frees its keys and moves straight on to the next batch.
        if (images.isEmpty()) {
            batch.items.forEach { queuedAuditKeys.remove(auditKey(batch.traceId, it.localId)) }
            processAuditQueue()
            return
        }
        val localIds = batch.items.map { it.localId }
        // Set before the executor check, because finishAudit returns early unless an audit is in
        // flight.
        auditInFlight = true
        localIds.forEach { localId ->
            callbacks.transformItem(localId) {
                it.copy(
                    auditStatus = AiDraftAuditStatus.AUDITING,
                    remoteError = null
                )
            }
        }
        val executor = executorProvider()
        if (executor == null) {
            finishAudit(batch, accepted = false, error = "network")
            return
        }
        val request = ImageAuditRequest(batch.traceId, images)
        Logger.info(
            TAG,
            "draft audit submit: trace=${batch.traceId}, images=${images.size}, ids=$localIds"
        )
        try {
            // A 30 s timeout arrives through the error branch, and both branches run on the main
            // thread.
            auditDisposable = executor.rxExecute(request)
                .timeout(AUDIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val accepted = response.result.isSuccess && request.accepted
                        // Accepted needs both the response result and request.accepted; otherwise
                        // the server message, or "audit rejected", becomes the error.
                        val error = if (accepted) null else response.result.message ?: "audit rejected"
                        finishAudit(batch, accepted, error)
                    },
                    { error ->
                        Logger.error(TAG, "draft audit failed, traceId=${batch.traceId}", error)
                        finishAudit(batch, accepted = false, error = error.message)
                    }
                )
        } catch (e: Exception) {
            // A throw while the request is built or subscribed fails the batch, so auditInFlight
            // is cleared and the queue keeps moving.
            Logger.error(TAG, "draft audit subscribe failed, traceId=${batch.traceId}", e)
            finishAudit(batch, accepted = false, error = e.message)
        }
    }

    private fun finishAudit(batch: AuditBatch, accepted: Boolean, error: String?) {
        // After cancelAll has reset the flag, a late call returns here and updates no items.
        if (!auditInFlight) return
        auditInFlight = false
        auditDisposable = null
        val localIds = batch.items.map { it.localId }
        Logger.info(
            TAG,
            "draft audit result: accepted=$accepted, ids=$localIds, error=$error"
        )
        localIds.forEach { localId ->
            callbacks.transformItem(localId) {
                it.copy(
                    auditStatus = if (accepted) {
                        AiDraftAuditStatus.ACCEPTED
                    } else {
                        AiDraftAuditStatus.FAILED
                    },
                    remoteError = if (accepted) null else error ?: "audit failed"
                )
            }
        }
        // Freeing the keys lets these items be queued again, though submitForAudit only takes them
        // while their audit status is IDLE.
        batch.items.forEach { queuedAuditKeys.remove(auditKey(batch.traceId, it.localId)) }
        processAuditQueue()
    }

    private fun auditKey(traceId: String, localId: String): String = "$traceId|$localId"

    private data class AuditBatch(
        val traceId: String,
        val items: List<AiImageDraftItem>
    )
}
