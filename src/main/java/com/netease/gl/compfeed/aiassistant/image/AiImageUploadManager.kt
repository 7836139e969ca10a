/*
 * Runs the background pipeline that uploads a pending chat message's images, writes the resulting
 * URLs back into PendingSendStore, and then fires a silent image audit through the proto executor.
 * start or retrySingle launch a coroutine that calls uploadSingleImage for each image. When every
 * image ends UPLOADED, markAuditAccepted flags the message as ready and startSilentAudit sends the
 * audit request, whose callbacks update auditAccepted. cancel can arrive at any point, so each
 * stage rechecks cancelledIds, and the shared maps of upload task ids and audit disposables let it
 * abort work already in flight. Progress is broadcast as Event values on events.
 */
package com.netease.gl.compfeed.aiassistant.image

import ai.assistant.model.AiImageInfo
import app.aichat.ImageAuditRequest
import com.netease.gl.compfeed.aiassistant.viewmodel.PendingImage
import com.netease.gl.compfeed.aiassistant.viewmodel.PendingImageStatus
import com.netease.gl.compfeed.aiassistant.viewmodel.PendingSend
import com.netease.gl.compfeed.aiassistant.viewmodel.PendingSendStore
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * AI 聊天图片发送的后台编排入口。
 *
 * 图片上传使用 [AiImageUploader]；静默审核复用 [RepoHelper.getUserRepos] 的 proto 执行器。
 * 各阶段事件通过 [events] 广播。
 */
class AiImageUploadManager {

    companion object {
        private const val TAG = "AiImageUploadManager"
        /**
         * These are values for PendingSend.failedStage; of them this class only ever writes
         * STAGE_UPLOAD, and it writes null to clear the failure.
         */
        const val STAGE_UPLOAD = "UPLOAD"
        const val STAGE_AUDIT = "AUDIT"
        const val STAGE_SEND = "SEND"
    }

    enum class Stage {
        UPLOADING,
        UPLOAD_FAILED,
        AUDIT_ACCEPTED,
        AUDIT_FAILED,
    }

    /**
     * One progress notification keyed by localMsgId; readyForSend is true only on the
     * AUDIT_ACCEPTED events emitted by markAuditAccepted.
     */
    data class Event(
        val localMsgId: String,
        val traceId: String,
        val stage: Stage,
        val readyForSend: Boolean = false,
        val errmsg: String? = null,
    )

    /**
     * SupervisorJob keeps one failing upload coroutine from cancelling the others or the scope
     * itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val uploader = AiImageUploader()
    /**
     * Holds the keys of running jobs: a bare localMsgId for start and localMsgId:assetKey for
     * retrySingle, so the two key forms never collide.
     */
    private val activeJobs = ConcurrentHashMap.newKeySet<String>()
    /**
     * Uploader task ids per message, kept so cancel can abort uploads still running; each id is
     * removed when its upload reports a result.
     */
    private val activeTaskIds = ConcurrentHashMap<String, MutableSet<Int>>()
    /**
     * cancel adds ids and nothing here removes them, so a cancelled message can never again be
     * started, retried or audited by this instance.
     */
    private val cancelledIds = ConcurrentHashMap.newKeySet<String>()
    private val auditDisposables = ConcurrentHashMap<String, Disposable>()
    /**
     * Stops a second audit for a message from starting while one is pending; the entry is cleared
     * on completion, failure, skip or cancel.
     */
    private val auditInFlight = ConcurrentHashMap.newKeySet<String>()

    /**
     * tryEmit never suspends, so when collectors lag and the 32 extra buffer slots are full,
     * further events are dropped.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 32)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /** 重试入口：仅重传单张图片并重新审核。 */
    fun retrySingle(pending: PendingSend, image: PendingImage) {
        val jobKey = "${pending.localMsgId}:${image.assetKey}"
        /**
         * A cancelled message is ignored, and the per-image job key stops two retries of the same
         * image from overlapping.
         */
        if (cancelledIds.contains(pending.localMsgId)) return
        if (!activeJobs.add(jobKey)) return
        scope.launch {
            try {
                val url = uploadSingleImage(pending.localMsgId, image)
                if (cancelledIds.contains(pending.localMsgId)) return@launch
                // Only the retried image is replaced, then failedStage is recomputed over all
                // images, so it stays UPLOAD while any other image is still FAILED.
                PendingSendStore.updatePending(pending.localMsgId) {
                    it.images = it.images.map { img ->
                        if (img.assetKey == image.assetKey) img.copy(
                            uploadUrl = url,
                            status = if (url != null) PendingImageStatus.UPLOADED else PendingImageStatus.FAILED
                        ) else img
                    }
                    it.failedStage = if (it.images.any { img -> img.status == PendingImageStatus.FAILED }) STAGE_UPLOAD else null
                }
                // The store is reread to see every image's current status; for example, with two
                // of three images uploaded, UPLOAD_FAILED is emitted even if this retry succeeded.
                val updated = PendingSendStore.findByLocalMsgId(pending.localMsgId)
                if (updated != null && updated.images.all { it.status == PendingImageStatus.UPLOADED }) {
                    markAuditAccepted(updated)
                    startSilentAudit(updated)
                } else {
                    _events.tryEmit(
                        Event(pending.localMsgId, pending.traceId,
                            Stage.UPLOAD_FAILED, readyForSend = false)
                    )
                }
            } finally {
                // The key is released in finally so a later retry can run even if this one threw
                // or was cancelled.
                activeJobs.remove(jobKey)
            }
        }
    }

    /**
     * Marks the message accepted and emits the ready event before the silent audit has run; the
     * audit callback may later overwrite auditAccepted.
     */
    private fun markAuditAccepted(pending: PendingSend) {
        if (cancelledIds.contains(pending.localMsgId)) return
        PendingSendStore.updatePending(pending.localMsgId) {
            it.auditAccepted = true
            it.failedStage = null
        }
        _events.tryEmit(Event(pending.localMsgId, pending.traceId, Stage.AUDIT_ACCEPTED, readyForSend = true))
    }

    /**
     * 启动一条消息的图片上传 + 审核后台任务。
     * 同一 localMsgId 的任务进行中时，重复调用会被忽略。
     */
    fun start(pending: PendingSend) {
        // With no images there is nothing to upload, and no event is emitted.
        if (pending.images.isEmpty()) return
        if (cancelledIds.contains(pending.localMsgId)) return
        if (!activeJobs.add(pending.localMsgId)) return
        scope.launch {
            try {
                runUploadAndAudit(pending)
            } finally {
                activeJobs.remove(pending.localMsgId)
            }
        }
    }

    /**
     * The id is recorded first, so coroutines and callbacks that check cancelledIds afterwards
     * bail out. Then the running uploads, copied to a list before iteration, and the audit
     * subscription are aborted.
     */
    fun cancel(localMsgId: String) {
        cancelledIds.add(localMsgId)
        activeTaskIds.remove(localMsgId)?.toList()?.forEach { taskId ->
            uploader.cancelUpload(taskId)
        }
        auditDisposables.remove(localMsgId)?.dispose()
        auditInFlight.remove(localMsgId)
    }

    private suspend fun runUploadAndAudit(pending: PendingSend) {
        _events.tryEmit(Event(pending.localMsgId, pending.traceId, Stage.UPLOADING))

        // Keyed by assetKey in image order. Images already UPLOADED with a non-blank URL are
        // reused, and the rest are uploaded one after another, with a null URL meaning failure.
        val mergedUrls = LinkedHashMap<String, String?>()
        for (img in pending.images) {
            if (img.status == PendingImageStatus.UPLOADED && !img.uploadUrl.isNullOrBlank()) {
                mergedUrls[img.assetKey] = img.uploadUrl
                continue
            }
            val url = uploadSingleImage(pending.localMsgId, img)
            mergedUrls[img.assetKey] = url
        }

        if (cancelledIds.contains(pending.localMsgId)) return

        var allOk = true
        // Writes results into the store's current images rather than the passed snapshot; an image
        // missing from mergedUrls, such as one added meanwhile, is marked FAILED and clears allOk.
        PendingSendStore.updatePending(pending.localMsgId) { current ->
            current.images = current.images.map { img ->
                val url = mergedUrls[img.assetKey]
                if (url == null) allOk = false
                img.copy(
                    uploadUrl = url,
                    status = if (url != null) PendingImageStatus.UPLOADED else PendingImageStatus.FAILED
                )
            }
            current.failedStage = if (allOk) null else STAGE_UPLOAD
        }

        if (!allOk) {
            _events.tryEmit(
                Event(pending.localMsgId, pending.traceId,
                    Stage.UPLOAD_FAILED, readyForSend = false)
            )
            return
        }

        // Reread so markAuditAccepted and the audit see the URLs just written; if the message is
        // gone from the store, nothing more happens.
        val current = PendingSendStore.findByLocalMsgId(pending.localMsgId) ?: return
        markAuditAccepted(current)
        startSilentAudit(current)
    }

    private fun startSilentAudit(pending: PendingSend) {
        if (cancelledIds.contains(pending.localMsgId)) return
        // add returns false when an audit for this message is already pending, so the call is
        // dropped.
        if (!auditInFlight.add(pending.localMsgId)) return

        val imageInfos: ArrayList<AiImageInfo> = ArrayList()
        // Images that lack a URL or have a non-positive width or height are left out; if none
        // remain, the flag is released so a later call can try again.
        pending.images.forEach { img ->
            val url = img.uploadUrl
            if (url != null && img.width > 0 && img.height > 0) {
                imageInfos.add(AiImageInfo(url, img.width, img.height))
            }
        }
        if (imageInfos.isEmpty()) {
            auditInFlight.remove(pending.localMsgId)
            Logger.warn(TAG, "skip silent audit, invalid images, traceId=${pending.traceId}")
            return
        }

        val repo = RepoHelper.getUserRepos()?.feedRepo
        val executor = repo?.protoExecutor
        if (executor == null) {
            auditInFlight.remove(pending.localMsgId)
            Logger.warn(TAG, "skip silent audit, executor null, traceId=${pending.traceId}")
            return
        }

        val request = ImageAuditRequest(pending.traceId, imageInfos)
        // The audit runs on the IO scheduler, and both callbacks clear the in-flight flag and the
        // stored disposable.
        val disposable = executor.rxExecute(request)
            .subscribeOn(RxSchedulers.io())
            .subscribe(
                { response -> onAuditCompleted(pending, request, response) },
                { e -> onAuditFailed(pending, e) }
            )
        auditDisposables[pending.localMsgId] = disposable
        // Cancellation is rechecked after the put, because cancel may have run between the first
        // check and the put and found nothing to dispose.
        if (cancelledIds.contains(pending.localMsgId)) {
            auditDisposables.remove(pending.localMsgId)?.dispose()
        }
    }

    private fun onAuditCompleted(pending: PendingSend, proto: ImageAuditRequest, response: ImageAuditRequest) {
        auditInFlight.remove(pending.localMsgId)
        auditDisposables.remove(pending.localMsgId)
        if (cancelledIds.contains(pending.localMsgId)) return
        // 请求成功且审核通过才算通过
        val accepted = response.result.isSuccess && proto.accepted
        // This overwrites the flag set earlier by markAuditAccepted, and no event reports the
        // outcome.
        PendingSendStore.updatePending(pending.localMsgId) {
            it.auditAccepted = accepted
        }
    }

    private fun onAuditFailed(pending: PendingSend, e: Throwable) {
        auditInFlight.remove(pending.localMsgId)
        auditDisposables.remove(pending.localMsgId)
        // A failed audit is only logged, so auditAccepted keeps the value markAuditAccepted set.
        if (cancelledIds.contains(pending.localMsgId)) return
        Logger.error(TAG, "silent audit failed, traceId=${pending.traceId}", e)
    }

    /**
     * Bridges the callback-based uploader to a suspend call that returns the URL, or null on
     * failure.
     */
    private suspend fun uploadSingleImage(
        localMsgId: String,
        image: PendingImage,
    ): String? = suspendCancellableCoroutine { cont ->
        val taskIdHolder = AtomicInteger(-1)
        val taskId = uploader.uploadFile(
            image.cachePath,
            image.mimeType,
            callback = object : AiImageUploader.UploadCallback {
                override fun onResult(url: String?) {
                    val finishedId = taskIdHolder.get()
                    if (finishedId >= 0) {
                        activeTaskIds[localMsgId]?.remove(finishedId)
                    }
                    // isActive stops an already cancelled or already resumed continuation from
                    // being resumed again.
                    if (cont.isActive) {
                        cont.resumeWith(kotlin.Result.success(url))
                    }
                }
            }
        )
        // A negative id leaves nothing to track. If the message was cancelled meanwhile, the new
        // upload is cancelled at once; otherwise it is registered so cancel can reach it.
        if (taskId >= 0) {
            taskIdHolder.set(taskId)
            if (cancelledIds.contains(localMsgId)) {
                uploader.cancelUpload(taskId)
            } else {
                activeTaskIds.getOrPut(localMsgId) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(taskId)
            }
        }
    }

}
