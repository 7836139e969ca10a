/*
 * Sends a danmaku and turns every answer into a DanmakuSendOutcome. fetch answers locally for a
 * foreign account or a validation failure. It sends free-text danmaku (no presetId) through the
 * shared DanmakuSendRateLimiter and preset danmaku straight to DanmakuPostProto. toResult turns
 * server replies into outcomes, an account-changed exception becomes a 40033 outcome, and every
 * error outcome gets its message from DanmakuSendValidator.resolveMessage. Work is subscribed on
 * the IO scheduler and observed on the main thread.
 */
package com.netease.gl.servicefeed.feed.repo.danmaku

import io.reactivex.Observable
import danmaku.DanmakuSendOutcome
import danmaku.DanmakuSendRequest
import danmaku.DanmakuSendValidator
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuAccountChangedException
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuPostProto
import com.netease.gl.servicenet.executor.ExecutorProvider
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.android.schedulers.AndroidSchedulers

class DanmakuRepo(private val executor: GLProtoExecutor, private val executors: ExecutorProvider,
                  private val ownerUid: String) {

    fun fetch(request: DanmakuSendRequest): Observable<DanmakuSendOutcome> {
        // Deferred so that validation and the owner check run again on each subscription, on the
        // IO scheduler.
        return Observable.defer {
            val validationError = DanmakuSendValidator.validate(request)
            when {
                // A request from another account or one failing validation is answered locally;
                // without a validation code the error is 40033 (account changed).
                ownerUid != request.uid || validationError != null ->
                    Observable.just(buildError(request, validationError ?: 40033))
                request.presetId.isNullOrBlank() -> sendWithClientRateLimit(request)
                else -> sendRequest(request)
            }
        }.subscribeOn(executors.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun sendWithClientRateLimit(request: DanmakuSendRequest): Observable<DanmakuSendOutcome> {
        val limiter = DanmakuSendRateLimiter.shared
        // Free-text sends need a slot in the shared limiter first; no slot yields a local 40029 error.
        val permit = limiter.tryAcquire(request.uid)
            ?: return Observable.just(buildError(request, 40029))
        // release ignores a permit that is no longer in flight, so the doFinally call after a
        // doOnNext release does nothing.
        return sendRequest(request)
            // Only a sent outcome consumes quota; doFinally frees the permit on error or disposal.
            .doOnNext { limiter.release(permit, it.isSent) }
            .doFinally { limiter.release(permit, false) }
    }

    private fun sendRequest(request: DanmakuSendRequest): Observable<DanmakuSendOutcome> {
        return executor.rxExecute(DanmakuPostProto(request)).map { toResult(request, it) }
            .onErrorReturn { toErrorResult(request, it) }
    }

    /**
     * Called from onErrorReturn, so a rethrown throwable reaches the subscriber as an error, not
     * as an outcome.
     */
    private fun toErrorResult(request: DanmakuSendRequest, error: Throwable): DanmakuSendOutcome {
        return when (error) {
            is DanmakuAccountChangedException -> buildError(request, 40033)
            // Any other throwable is rethrown.
            else -> throw error
        }
    }

    private fun toResult(request: DanmakuSendRequest, proto: DanmakuPostProto): DanmakuSendOutcome {
        val id = proto.getDanmakuId()
        // Example: a successful reply with a blank id gives 40004; a failed reply with code 500
        // gives 500 and the server message.
        return if (proto.result.isSuccess && !id.isNullOrBlank()) {
            DanmakuSendOutcome(request, danmakuId = id, createTime = proto.getCreateTime(),
                confirmedText = proto.getConfirmedText())
        } else {
            // 40004: successful response without a danmaku id
            val code = if (proto.result.isSuccess) 40004 else proto.result.code
            buildError(request, code, proto.result.message)
        }
    }

    private fun buildError(request: DanmakuSendRequest, code: Int, message: String = ""): DanmakuSendOutcome {
        return DanmakuSendOutcome(request, errorCode = code,
            message = DanmakuSendValidator.resolveMessage(code, message, request.maxContentLength))
    }
}
