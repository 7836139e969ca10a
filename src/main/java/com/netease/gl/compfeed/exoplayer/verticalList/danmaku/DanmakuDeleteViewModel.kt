/*
 * Deletes a danmaku through the user's feed repository and publishes one outcome at a time,
 * success or an error code, through a LiveData. deleteDanmaku checks the request against the
 * current uid and for blank ids, rejects a second delete of a danmaku id that is still pending,
 * then subscribes to the repository call. Both callbacks release the id and write the outcome.
 * Observers pass the outcome they handled to consumeResult so it is not replayed. Once onCleared
 * has run, no further outcome is written.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import danmaku.DanmakuDeleteOutcome
import danmaku.DanmakuDeleteRequest

internal class DanmakuDeleteViewModel(
    application: Application,
) : DefaultViewModel(application) {
    private var cleared = false
    /**
     * Danmaku ids with a delete request pending, used to reject duplicate deletes of the same
     * item.
     */
    private val inFlight = mutableSetOf<String>()
    private val _result = MutableLiveData<DanmakuDeleteOutcome?>()
    val result: LiveData<DanmakuDeleteOutcome?> = _result

    fun deleteDanmaku(request: DanmakuDeleteRequest) {
        val feedRepo = userRepos?.feedRepo
        if (
            cleared ||
            request.uid.isBlank() ||
            request.uid != RepoHelper.getUid() ||
            request.contentId.isBlank() ||
            request.danmakuId.isBlank() ||
            feedRepo == null
        ) {
            postError(request, 40033)
            return
        }
        // add returns false when the id is already present, so tapping delete twice on the same
        // danmaku before the first call returns posts 40029 and starts no second request.
        if (!inFlight.add(request.danmakuId)) {
            postError(request, 40029)
            return
        }
        val observable = feedRepo.deleteDanmaku(request)
        addDispose(
            observable.subscribe(
                { outcome ->
                    onDeleteSuccess(request, outcome)
                },
                { error ->
                    onDeleteFailure(request, error)
                },
            ),
        )
    }

    fun consumeResult(outcome: DanmakuDeleteOutcome): Boolean {
        // Identity check: the value is cleared only if it is the exact instance the caller
        // handled, so a newer outcome written in between is kept.
        if (_result.value !== outcome) return false
        _result.value = null
        return true
    }

    override fun onCleared() {
        cleared = true
        inFlight.clear()
        super.onCleared()
    }

    private fun onDeleteSuccess(request: DanmakuDeleteRequest, outcome: DanmakuDeleteOutcome) {
        // The id is released on success and on failure alike, so the same danmaku can be deleted
        // again later.
        inFlight.remove(request.danmakuId)
        if (cleared) return
        _result.value = outcome
    }

    private fun onDeleteFailure(request: DanmakuDeleteRequest, error: Throwable) {
        inFlight.remove(request.danmakuId)
        Logger.error(
            "DanmakuDeleteVM",
            "Delete failed content=${request.contentId} id=${request.danmakuId}",
            error,
        )
        postError(request, 400)
    }

    private fun postError(request: DanmakuDeleteRequest, code: Int) {
        if (cleared) return
        _result.value = DanmakuDeleteOutcome(request = request, errorCode = code)
    }
}
