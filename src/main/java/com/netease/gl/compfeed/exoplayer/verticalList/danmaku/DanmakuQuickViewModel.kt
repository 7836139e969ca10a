/*
 * Loads quick danmaku phrases for one feed and identity at a time and publishes them as a nullable
 * snapshot. load() skips keys already shown or already in flight, and it empties the snapshot
 * while fetching. Each fetch is tagged with a LoadRequest. The result callbacks publish only while
 * that request is still current and the ViewModel is not cleared, so stale responses are dropped.
 * clear() and onCleared() cancel the pending fetch.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import danmaku.DanmakuPreset
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 按内容加载弹幕快捷短句，并以快照形式发布结果。
 */
class DanmakuQuickViewModel(application: Application) : DefaultViewModel(application) {

    private val _snapshot = MutableLiveData<DanmakuQuickSnapshot?>()
    private val snapshot: LiveData<DanmakuQuickSnapshot?> = _snapshot

    /**
     * Set by onCleared(). After that, no load starts and nothing is published.
     */
    private var cleared = false
    private var loadDisposable: Disposable? = null
    /**
     * Key of the fetch in flight, or null when idle. Compared by value to reject duplicate and
     * stale results.
     */
    private var loadRequest: LoadRequest? = null

    fun load(feedId: String, identityKey: String, enabled: Boolean) {
        // Turning the feature off drops both the pending fetch and any published snapshot.
        if (!enabled) {
            clear()
            return
        }
        if (cleared || feedId.isBlank() || identityKey.isBlank()) {
            return
        }

        val currentSnapshot = _snapshot.value
        // Presets for this same key are already published, possibly empty, so nothing is
        // refetched.
        if (currentSnapshot?.feedId == feedId && currentSnapshot.identityKey == identityKey) {
            return
        }

        val request = LoadRequest(feedId, identityKey)
        // This key is already being fetched, so a repeated call while it runs is ignored.
        if (loadRequest == request) {
            return
        }

        // Without a feed repository the key still gets an empty snapshot, so observers see a
        // settled state rather than null.
        val feedRepository = getUserRepos()?.getFeedRepo() ?: run {
            loadRequest = null
            loadDisposable?.dispose()
            loadDisposable = null
            publishSnapshot(feedId, identityKey, emptyList())
            return
        }

        loadDisposable?.dispose()
        loadRequest = request
        // 请求期间不保留上一条内容的快捷短句。
        _snapshot.value = null
        // A non-success result or null data becomes an empty list, and upstream errors are also
        // replaced by an empty list before the snapshot is built.
        loadDisposable = feedRepository.fetchQuickDanmakuPresets(feedId)
            .j0()
            .map(::extractPresets)
            .onErrorReturnItem(emptyList())
            .map { presets -> createSnapshot(feedId, identityKey, presets) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { snapshot -> onPresetsLoaded(request, snapshot) },
                { throwable -> onPresetsFailed(request, feedId, identityKey, throwable) }
            )
            .also(::addDispose)
    }

    fun clear() {
        loadRequest = null
        loadDisposable?.dispose()
        loadDisposable = null
        _snapshot.value = null
    }

    fun getSnapshot(): LiveData<DanmakuQuickSnapshot?> = snapshot

    override fun onCleared() {
        cleared = true
        loadRequest = null
        loadDisposable?.dispose()
        super.onCleared()
    }

    private fun extractPresets(result: ApiResult<List<DanmakuPreset>>): List<DanmakuPreset> {
        val presets = result.data
        return if (result.isSuccess && presets != null) presets else emptyList()
    }

    private fun createSnapshot(
        feedId: String,
        identityKey: String,
        presets: List<DanmakuPreset>,
    ): DanmakuQuickSnapshot {
        return DanmakuQuickSnapshot(feedId, identityKey, presets)
    }

    private fun onPresetsLoaded(request: LoadRequest, snapshot: DanmakuQuickSnapshot) {
        // Discards a response whose key was replaced by a newer load or cancelled by clear().
        if (!isCurrentRequest(request)) return
        loadRequest = null
        _snapshot.value = snapshot
    }

    private fun onPresetsFailed(request: LoadRequest, feedId: String, identityKey: String, throwable: Throwable) {
        if (!isCurrentRequest(request)) return
        loadRequest = null
        Logger.error(TAG, "load quick danmaku failed feed=" + feedId, throwable)
        // 失败时发布空列表，作为该内容的最终状态。
        publishSnapshot(feedId, identityKey, emptyList())
    }

    private fun isCurrentRequest(request: LoadRequest): Boolean {
        // Uses data-class equality, so a load for another key, or clear(), makes older requests
        // non-current.
        return !cleared && loadRequest == request
    }

    private fun publishSnapshot(feedId: String, identityKey: String, presets: List<DanmakuPreset>) {
        if (!cleared) {
            _snapshot.value = DanmakuQuickSnapshot(feedId, identityKey, presets)
        }
    }

    private data class LoadRequest(val feedId: String, val identityKey: String)

    private companion object {
        const val TAG: kotlin.String = "DanmakuQuickVM"
    }
}
