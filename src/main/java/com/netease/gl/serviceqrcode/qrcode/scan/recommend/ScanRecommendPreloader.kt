/*
 * Process-wide holder that fetches the scan-recommend feed ahead of time so
 * ScanRecommendFeedViewModel can show it on first load. preload first reads the DB cache under the
 * same "scan_recommend_" key the view model uses. Only when that cache is empty or fails does it
 * request the first page from the network, and either way a non-empty list lands in cachedData.
 * isLoading prevents overlapping preloads and each path clears it when it ends, while
 * loadDisposable holds the current subscription so cancelPreload and reset can stop it.
 * takeCachedData hands the list over once and empties the holder.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.recommend

import android.util.Pair
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import api.ApiResult
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object ScanRecommendPreloader {

    private const val TAG = "ScanRecommendPreloader"

    /**
     * 预加载缓存数据，由 preload() 写入，由 takeCachedData() 消费
     */
    private val cachedData = AtomicReference<List<DualColumnFeedEntity>?>(null)

    /**
     * 标记是否正在预加载，防止重复触发
     */
    private val isLoading = AtomicBoolean(false)

    /**
     * 保存预加载的 Disposable，用于取消
     */
    private val loadDisposable = AtomicReference<Disposable?>(null)

    /**
     * 取走预加载数据，同时清空缓存（一次性消费）
     *
     * @return 预加载数据，如果没有则返回 null
     */
    fun takeCachedData(): List<DualColumnFeedEntity>? {
        // getAndSet makes the hand-over atomic, so two callers never both receive the same list;
        // later calls return null until preload fills it again.
        return cachedData.getAndSet(null)
    }

    /**
     * 取消正在进行的预加载，清理资源
     */
    fun cancelPreload() {
        // Unlike reset, this leaves any finished cachedData in place; clearing the flag lets a new
        // preload start at once.
        isLoading.set(false)
        loadDisposable.getAndSet(null)?.dispose()
    }

    /**
     * 是否正在预加载
     */
    fun isPreloading(): Boolean {
        return isLoading.get()
    }

    /**
     * 重置所有状态
     */
    fun reset() {
        cachedData.set(null)
        isLoading.set(false)
        loadDisposable.getAndSet(null)?.dispose()
    }

    /**
     * 检查本地 DB 缓存，如果有则用 DB 缓存作为预加载数据，否则从网络 page=0 预加载。
     *
     * @param squareId 广场 ID
     */
    fun preload(squareId: String) {
        // An unconsumed list blocks new preloads, so the data is refreshed only after
        // takeCachedData or reset.
        if (cachedData.get() != null) {
            Logger.info(TAG, "preload: cachedData already available, skip")
            return
        }

        //若加载过程中被抢占，则跳过
        if (isLoading.getAndSet(true)) {
            Logger.info(TAG, "preload already in progress, skip")
            return
        }

        val cacheKey = "scan_recommend_$squareId"
        val feedRepo = RepoHelper.getUserRepos()?.feedRepo
        if (feedRepo == null) {
            Logger.warn(TAG, "feedRepo is null, skip preload")
            // Releases the flag on this early exit; otherwise every later preload would be
            // skipped.
            isLoading.set(false)
            return
        }
        //检查本地db是否有数据，如果有则直接作为预加载数据
        val previous = loadDisposable.get()
        val subscription: Disposable = feedRepo.getGameRecommendDualFeedListFromCache(cacheKey)
            .subscribeOn(Schedulers.io())
            .subscribe(PreloaderFunctionConsumer { apiResult ->
                val dbEntities = (apiResult as ApiResult<*>?)?.getData() as List<DualColumnFeedEntity>?
                if (!dbEntities.isNullOrEmpty()) {
                    Logger.info(TAG, "DB cache exists (${dbEntities.size} items), use as preload data")
                    cachedData.set(dbEntities)
                    // Ends the preload here; no network request is made when the DB has data.
                    isLoading.set(false)
                } else {
                    requestPreload(feedRepo, squareId)
                }
            }, PreloaderFunctionConsumer { error ->
                Logger.warn(TAG, "check cache failed: ${(error as Throwable).message}, try network preload")
                requestPreload(feedRepo, squareId)
            })
        // If requestPreload has already stored its network subscription because the cache callback
        // ran first on the io thread, the compare fails and that newer subscription is kept.
        // Otherwise the previous one is disposed.
        if (loadDisposable.compareAndSet(previous, subscription)) {
            previous?.dispose()
        }
    }

    /**
     * 从网络拉取预加载数据，page 固定为 0
     */
    private fun requestPreload(feedRepo: FeedRepo, squareId: String) {
        val squareTag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)
        val tags = if (squareTag?.tag == null) emptyList<String>() else listOf(squareTag.tag)
        // The arguments match what the view model sends for page 0, so the preloaded list is the
        // same data as its first network page.
        val observable = feedRepo.getSquareFeeds(false, -1, "", squareId, tags, null, "DUAL")
            .retry(1L)
            .subscribeOn(Schedulers.io())
        val successConsumer = PreloaderFunctionConsumer { response ->
            onPreloadSuccess(response as ApiResult<*>?)
        }
        val errorConsumer = PreloaderFunctionConsumer { error ->
            onPreloadError(error as Throwable)
        }
        val disposable: Disposable = observable.subscribe(successConsumer, errorConsumer)
        // Stores the network subscription in place of the cache-check one and disposes whatever
        // was stored before.
        loadDisposable.getAndSet(disposable)?.dispose()
    }

    private fun onPreloadError(error: Throwable) {
        Logger.warn(TAG, "preload failed: ${error.message}")
        isLoading.set(false)
    }

    private fun onPreloadSuccess(apiResult: ApiResult<*>?) {
        val responseData = apiResult?.getData() as Pair<List<DualColumnFeedEntity>, *>?
        val resultEntities = responseData?.first
        // An empty response leaves cachedData null, so the view model's first load falls back to
        // the DB cache.
        if (!resultEntities.isNullOrEmpty()) {
            cachedData.set(resultEntities)
            Logger.info(TAG, "preload success: ${resultEntities.size} items")
        } else {
            Logger.info(TAG, "preload returned empty list")
        }
        isLoading.set(false)
    }

    /**
     * The same lambda-to-Consumer adapter as in the view model, kept private to this object.
     */
    private class PreloaderFunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
        override fun accept(value: Any?) {
            function.invoke(value)
        }
    }
}
