/*
 * Sends a danmaku through the user's feed repository and exposes two LiveData values: a sending
 * flag and a single consumable outcome. sendDanmaku picks one error code in priority order: first
 * a cleared model or uid mismatch, then the validator's error, then a pending send when
 * concurrency is not allowed. If there is an error, it posts it as an outcome instead of sending.
 * Otherwise it clears the old result, counts the request and subscribes. The callbacks decrement
 * the count, recompute sending and publish the outcome.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import danmaku.DanmakuSendOutcome
import danmaku.DanmakuSendRequest
import danmaku.DanmakuSendValidator

internal class DanmakuSendViewModel(
    application: Application,
) : DefaultViewModel(application) {
    private var cleared = false
    /**
     * Count of pending sends. sending stays true while the count is above zero, so two concurrent
     * sends keep it true until both finish.
     */
    private var inFlight = 0
    private val _sending = MutableLiveData(false)
    val sending: LiveData<Boolean> = _sending
    private val _result = MutableLiveData<DanmakuSendOutcome?>()
    val result: LiveData<DanmakuSendOutcome?> = _result

    fun sendDanmaku(
        request: DanmakuSendRequest,
        allowConcurrent: Boolean = false,
    ): Boolean {
        val validationError = DanmakuSendValidator.validate(request)
        // A cleared model or uid mismatch reports 40033 even when the validator also found an
        // error.
        val resolvedError = if (cleared || RepoHelper.getUid() != request.uid) {
            40033
        } else {
            // Whether a send is pending is read from the sending LiveData, not from inFlight.
            validationError ?: if (!allowConcurrent && _sending.value == true) {
                40029
            } else {
                null
            }
        }
        if (resolvedError != null) {
            postError(request, resolvedError)
            return false
        }

        // A missing repository also reports 40033, but it is checked after validation, so an
        // invalid request reports the validator's code first.
        val feedRepo = userRepos?.feedRepo ?: run {
            postError(request, 40033)
            return false
        }
        // Clears the previous outcome so observers do not see a stale result while this send is
        // pending.
        _result.value = null
        inFlight++
        _sending.value = true
        val observable = feedRepo.postDanmaku(request)
        addDispose(
            observable.subscribe(
                { outcome ->
                    onSendSuccess(request, outcome)
                },
                { error ->
                    onSendFailure(request, error)
                },
            ),
        )
        // true only means the request was started; its outcome arrives later through result.
        return true
    }

    fun consumeResult(outcome: DanmakuSendOutcome): Boolean {
        if (_result.value !== outcome) return false
        _result.value = null
        return true
    }

    override fun onCleared() {
        cleared = true
        inFlight = 0
        super.onCleared()
    }

    private fun onSendSuccess(request: DanmakuSendRequest, outcome: DanmakuSendOutcome) {
        // Send tracking runs even after onCleared, and a tracking exception is logged so it cannot
        // block publishing the outcome.
        if (outcome.isSent) {
            try {
                DanmakuTracker.trackDanmakuSend(request.pageId, request.feedId)
            } catch (error: RuntimeException) {
                Logger.error(TAG, "Danmaku success tracking failed", error)
            }
        }
        if (cleared) return
        finishRequest()
        _result.value = outcome
    }

    private fun onSendFailure(request: DanmakuSendRequest, error: Throwable) {
        Logger.error(TAG, "Danmaku post failed feed=${request.feedId}", error)
        if (cleared) return
        finishRequest()
        postError(request, 400)
    }

    private fun finishRequest() {
        // Clamped at zero so an extra decrement can never make the count negative.
        inFlight = (inFlight - 1).coerceAtLeast(0)
        _sending.value = inFlight > 0
    }

    private fun postError(request: DanmakuSendRequest, code: Int) {
        if (cleared) return
        _result.value = DanmakuSendOutcome(
            request = request,
            errorCode = code,
            message = DanmakuSendValidator.resolveMessage(code, maxContentLength = request.maxContentLength),
        )
    }

    private companion object {
        const val TAG = "DanmakuSendVM"
    }
}
