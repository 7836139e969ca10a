/*
 * Submits a like for one danmaku through the feed repo and publishes every outcome, success or
 * failure, through one nullable LiveData. Before any call, a request must have non-blank ids, its
 * uid must equal the current uid, and a feed repo must exist. A set of danmaku ids in flight
 * rejects a second submit for the same danmaku until the first call returns. Failures become
 * outcomes that carry an error code rather than exceptions. Nothing is published after onCleared,
 * and observers call consumeResult to clear a handled outcome.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import danmaku.DanmakuLikeOutcome
import danmaku.DanmakuLikeRequest

internal class DanmakuLikeViewModel(application: Application) : DefaultViewModel(application) {

    private var cleared = false
    /**
     * Holds ids of danmaku whose like call has not returned yet; submitLike adds them, and both
     * the success and error handlers remove them.
     */
    private val inFlight = mutableSetOf<String>()
    private val _result = MutableLiveData<DanmakuLikeOutcome?>()
    val result: LiveData<DanmakuLikeOutcome?> = _result

    override fun onCleared() {
        cleared = true
        inFlight.clear()
        super.onCleared()
    }

    /** 消费一次点赞结果。 */
    fun consumeResult(outcome: DanmakuLikeOutcome): Boolean {
        // Uses an identity check, so only the exact outcome object now held is cleared; a stale
        // outcome returns false and leaves a newer one in place.
        if (_result.value !== outcome) {
            return false
        }
        _result.value = null
        return true
    }

    /** 校验请求后提交点赞；非法或重复的请求直接发布错误码。 */
    fun submitLike(request: DanmakuLikeRequest) {
        val feedRepo = userRepos?.feedRepo
        if (cleared || request.uid.isBlank() || request.uid != RepoHelper.getUid() ||
            request.contentId.isBlank() || request.danmakuId.isBlank() || feedRepo == null
        ) {
            // 非法请求
            publishFailure(request, 40033)
            return
        }
        // 客户端互斥锁只挡住同一条本身重入。
        if (!inFlight.add(request.danmakuId)) {
            publishFailure(request, 40029)
            return
        }
        addDispose(feedRepo.likeDanmaku(request).subscribe({ outcome ->
            handleLikeSuccess(request, outcome)
        }, { t ->
            handleLikeError(request, t)
        }))
    }

    private fun handleLikeSuccess(request: DanmakuLikeRequest, outcome: DanmakuLikeOutcome) {
        // The id is removed before the cleared check, so the lock is released even if the screen
        // has gone.
        inFlight.remove(request.danmakuId)
        if (!cleared) {
            _result.value = outcome
        }
    }

    private fun handleLikeError(request: DanmakuLikeRequest, t: Throwable) {
        inFlight.remove(request.danmakuId)
        Logger.e("DanmakuLikeVM", "Like failed content=${request.contentId} id=${request.danmakuId}", t)
        // Every error from the repo, whatever its type, is published with the single code 400.
        publishFailure(request, 400)
    }

    private fun publishFailure(request: DanmakuLikeRequest, errorCode: Int) {
        if (!cleared) {
            _result.value = DanmakuLikeOutcome(request = request, errorCode = errorCode)
        }
    }
}
