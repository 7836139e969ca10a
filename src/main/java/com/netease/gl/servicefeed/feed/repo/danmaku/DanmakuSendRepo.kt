/*
 * Deletes a danmaku and reports the result as a DanmakuDeleteOutcome. send rejects a request
 * locally with 40033 if its uid differs from the owner account or if its uid, contentId or
 * danmakuId is blank. Otherwise it runs DanmakuDeleteProto on the IO scheduler and delivers on the
 * main thread. toResult maps the server reply. toErrorResult turns an account-changed exception
 * into 40033 and lets any other error end the stream.
 */
package com.netease.gl.servicefeed.feed.repo.danmaku

import io.reactivex.Observable
import danmaku.DanmakuDeleteOutcome
import danmaku.DanmakuDeleteRequest
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuAccountChangedException
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuDeleteProto
import com.netease.gl.servicenet.executor.ExecutorProvider
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.android.schedulers.AndroidSchedulers

class DanmakuSendRepo(private val executor: GLProtoExecutor, private val executors: ExecutorProvider,
                      private val ownerUid: String) {
    fun send(request: DanmakuDeleteRequest): Observable<DanmakuDeleteOutcome> {
        // Deferred so the checks run again on each subscription; a local rejection sends no
        // request.
        return Observable.defer {
            if (ownerUid != request.uid || request.uid.isBlank() || request.contentId.isBlank() ||
                request.danmakuId.isBlank()) {
                // 40033: request does not belong to the owner account
                Observable.just(DanmakuDeleteOutcome(request, errorCode = 40033))
            } else {
                executor.rxExecute(DanmakuDeleteProto(request)).map { toResult(request, it) }
                    .onErrorReturn { toErrorResult(request, it) }
            }
        }
            .subscribeOn(executors.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun toErrorResult(request: DanmakuDeleteRequest, error: Throwable): DanmakuDeleteOutcome {
        return when (error) {
            is DanmakuAccountChangedException -> DanmakuDeleteOutcome(
                request,
                errorCode = 40033,
            )
            else -> throw error
        }
    }

    private fun toResult(request: DanmakuDeleteRequest, proto: DanmakuDeleteProto): DanmakuDeleteOutcome {
        // A successful reply with a changed payload yields changed, and one without a payload
        // yields 40004; a failed reply carries the server's code and message.
        return if (proto.result.isSuccess) {
            val deleted = proto.getChanged()
            if (deleted != null) DanmakuDeleteOutcome(request, changed = deleted)
            // 40004: successful response without a payload
            else DanmakuDeleteOutcome(request, errorCode = 40004, message = proto.result.message)
        } else {
            DanmakuDeleteOutcome(request, errorCode = proto.result.code, message = proto.result.message)
        }
    }
}
