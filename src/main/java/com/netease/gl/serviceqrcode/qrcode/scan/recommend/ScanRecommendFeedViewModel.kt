/*
 * Supplies the scan-recommend feed list to the UI from three sources in turn: data handed over by
 * ScanRecommendPreloader, the local DB cache under getCacheKey(), and the square-feed network
 * request. loadInitialFeed picks the first source once, records it in dataSource and keeps the
 * shown list in cachedFeedList. fetchFromRepo later reads both to decide whether to repost that
 * list or show the network page. setSquareId should be called before loading, since the cache key,
 * the square config lookup and the request all use squareId. Every RxJava subscription made here
 * goes into compositeDisposable and is disposed in onCleared.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.recommend

import android.app.Application
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.NetResult
import io.reactivex.functions.Consumer
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import api.ApiResult
import com.netease.gl.compfeed.feed.list.sub.gamedetail.toGLResult
import com.netease.gl.servicenet.proto.result.GLResult

class ScanRecommendFeedViewModel(application: Application) : FeedDataSourceViewModel<Long>(application) {

    companion object {
        private const val TAG = "ScanRecommendFeedVM"
    }

    /**
     * 最近一次展示的 Feed 列表（预加载、DB 缓存或网络数据），在 PRELOAD 模式或网络返回为空时回退使用
     */
    private var cachedFeedList: List<IFeed>? = null

    /**
     * Read by getCacheKey, the square config lookup and getSquareFeeds; null is allowed and passes
     * through to all three.
     */
    private var squareId: String? = null
    enum class DataSource {
        PRELOAD, DB_CACHE, NETWORK
    }

    /**
     * Records which source filled cachedFeedList last. loadPreloadData and loadFeedCacheFromDb set
     * it, and any fetchFromRepo response sets it back to NETWORK, so the PRELOAD repost in
     * fetchFromRepo happens at most once per view model.
     */
    private var dataSource: DataSource = DataSource.NETWORK
    /**
     * Cleared by the first loadInitialFeed call; later calls only post an empty list and touch no
     * source.
     */
    private var firstLoad: Boolean = true


    /**
     * 当前分页页码
     */
    private var page = 0L

    /**
     * 用于管理 RxJava 订阅，避免内存泄漏
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * 设置 squareId，供缓存键和网络请求使用
     */
    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    /**
     * 生成缓存 key
     *
     * @return 缓存 key
     */
    fun getCacheKey(): String {
        // Must keep the same "scan_recommend_" + squareId form that ScanRecommendPreloader.preload
        // builds, so both read the same DB cache entry; a null squareId gives
        // "scan_recommend_null".
        return "scan_recommend_$squareId"
    }

    /**
     * 获取最小值：页码自增后返回
     *
     * @return 自增后的页码
     */
    override fun getMinValue(): Long? {
        // Each call advances the page before returning it, so starting from 0 two calls return 1
        // and then 2.
        page += 1
        return page
    }

    /**
     * 获取最大值：将页码重置为 0
     *
     * @return 0
     */
    override fun getMaxValue(): Long? {
        // After this reset the next getMinValue call returns 1.
        page = 0
        return page
    }

    /**
     * 转换 Entity
     *
     */
    private fun processEntity(feedEntity: FeedEntity): FeedEntity? {
        // The result can be null; each caller drops null results instead of adding them to its
        // list.
        return FeedLayoutHelper.applyFeedViewType(feedEntity)
    }

    /**
     * 加载初始 Feed 数据
     */
    fun loadInitialFeed(): LiveData<Any?> {
        val resultLiveData = MutableLiveData<Any?>()
        if (!firstLoad) {
            resultLiveData.postValue(emptyList<IFeed>())
            return resultLiveData
        }
        firstLoad = false
        //PRELOAD：检查是否有预加载数据
        val preloadData = ScanRecommendPreloader.takeCachedData()
        if (!preloadData.isNullOrEmpty()) {
            loadPreloadData(preloadData, resultLiveData)
            return resultLiveData
        } else if (ScanRecommendPreloader.isPreloading()) {
            Logger.info(TAG, "loadFeedCache: preload still in progress, fallback to DB cache")
        }
        //DB_CACHE：读取本地数据库缓存
        loadFeedCacheFromDb(resultLiveData)
        return resultLiveData
    }

    /**
     * 从 Preloader 加载预加载数据
     */
    private fun loadPreloadData(preloadData: List<*>, resultLiveData: MutableLiveData<Any?>) {
        dataSource = DataSource.PRELOAD
        Logger.info(TAG, "loadFeedCache: use PRELOAD data (${preloadData.size} items)")
        val processedList = ArrayList<IFeed>()
        for (entity in preloadData) {
            // Null entries and non-FeedEntity items are dropped, as are entities that
            // processEntity does not turn into a IFeed.
            val feedEntity = entity as? FeedEntity
            val feedItem = if (feedEntity == null) {
                if (entity != null) {
                    Logger.warn(TAG, "Unexpected preload entity type: ${entity.javaClass.name}")
                }
                null
            } else {
                processEntity(feedEntity) as? IFeed
            }
            feedItem?.let { processedList.add(it) }
        }
        // Kept so fetchFromRepo can repost this list on its first response while dataSource is
        // PRELOAD.
        this.cachedFeedList = processedList
        resultLiveData.postValue(processedList)
    }

    /**
     * 从本地数据库缓存加载 Feed
     */
    private fun loadFeedCacheFromDb(resultLiveData: MutableLiveData<Any?>) {
        // Both callbacks post exactly one value, so the caller's LiveData gets either the cached
        // items or an empty list when the cache is empty or cannot be read.
        val subscription = feedRepo.getGameRecommendDualFeedListFromCache(getCacheKey())
            .subscribe(ViewModelFunctionConsumer { apiResult ->
                val dbEntities = (apiResult as GLResult<*>?)?.specific as List<DualColumnFeedEntity>?
                if (!dbEntities.isNullOrEmpty()) {
                    dataSource = DataSource.DB_CACHE
                    Logger.info(TAG, "loadFeedCache: use DB_CACHE (${dbEntities.size} items)")
                    val cacheItems = ArrayList<IFeed>()
                    for (entity in dbEntities) {
                        val feedItem = processEntity(entity) as? IFeed
                        if (feedItem != null) {
                            cacheItems.add(feedItem)
                        }
                    }
                    // Becomes the fallback that fetchFromRepo reposts when the network returns no
                    // items.
                    this.cachedFeedList = cacheItems
                    resultLiveData.postValue(cacheItems)
                } else {
                    dataSource = DataSource.NETWORK
                    Logger.info(TAG, "loadFeedCache: no cache, will use NETWORK")
                    resultLiveData.postValue(emptyList<IFeed>())
                }
            }, ViewModelFunctionConsumer {
                dataSource = DataSource.NETWORK
                Logger.warn(TAG, "loadFeedCache: read cache failed, will use NETWORK")
                resultLiveData.postValue(emptyList<IFeed>())
            })
        compositeDisposable.add(subscription)
    }

    /**
     * 默认实现，具体调用feeRepo获取数据
     */
    override fun fetchFromRepoImpl(page: Long?): LiveData<GLResult<List<IFeed>>> {
        // A null page is treated as 0. The cast assumes fetchFromRepo posts ApiResult values,
        // which both of its callbacks do.
        return Transformations.map(fetchFromRepo(page ?: 0L)) { toGLResult(it as ApiResult<List<IFeed>>) }
    }

    /**
     * 扫码推荐专用的数据请求方法
     *
     * @param page 当前页码
     * @return LiveData 包含 Feed 数据列表
     */
    protected fun fetchFromRepo(page: Long): LiveData<Any?> {
        val isFirstPage = page != 0L
        val mlivedate = MutableLiveData<Any?>()
        // The square's configured tag, if any, becomes the single request tag; no config or a null
        // tag sends an empty tag list.
        val squareTag = ComponentRegistry.getInstance().getConfigStore().getSquareConfig(squareId)
        val tags = if (squareTag?.getTag() == null) emptyList<String>() else listOf(squareTag.getTag())
        // retry(1) resubscribes once after an error, so the error callback runs only after two
        // failed attempts; subscribeOn(io) moves the request off the calling thread.
        val data = feedRepo.getSquareFeeds(isFirstPage, -1, "", squareId, tags, null, "DUAL")
            .retry(1L)
            .subscribeOn(Schedulers.io())
            .subscribe(ViewModelFunctionConsumer { response ->
                val responseData = (response as ApiResult<*>).data as Pair<List<DualColumnFeedEntity>, *>?
                val resultEntities = responseData?.first;
                // Holds the processed items; entities that processEntity maps to null are left
                // out.
                val adapterList: MutableList<IFeed> = ArrayList()
                if (resultEntities != null) {
                    for (itemEntity in resultEntities) {
                        processEntity(itemEntity)?.let { adapterList.add(it) }
                    }
                }
                // A non-empty page 0 replaces the DB cache. An empty one leaves it (no version has a
                // delete; see ScanRecommendFeedViewModelOtherVersion.kt).
                if (!isFirstPage) {
                    if (!resultEntities.isNullOrEmpty()) {
                        saveFeedCache(resultEntities)
                    }
                }

                // The first response after a preload, when isFirstPage is false, reposts the
                // preloaded list in place of its own items, so the list already on screen stays
                // the same.
                if (dataSource == DataSource.PRELOAD && !isFirstPage) {
                    Logger.info(TAG, "fetchFromRepo: PRELOAD mode, repost cached data")
                    dataSource = DataSource.NETWORK
                    // Falls back to an empty list if no list was kept.
                    val cachedList = if (cachedFeedList != null) cachedFeedList!! else emptyList()
                    mlivedate.postValue(ApiResult(response.result, cachedList))
                } else {
                    if (dataSource != DataSource.NETWORK) {
                        dataSource = DataSource.NETWORK
                    }
                    // An empty response reposts the last shown list, so 20 cached items stay on
                    // screen instead of none. A non-empty response replaces cachedFeedList with a
                    // copy, so later changes to adapterList do not reach it.
                    if (adapterList.isEmpty()) {
                        if (cachedFeedList != null) {
                            Logger.info(TAG, "fetchFromRepo: network empty, repost cached data")
                            adapterList.addAll(cachedFeedList!!)
                        }
                    } else {
                        this.cachedFeedList = ArrayList(adapterList)
                    }
                    mlivedate.postValue(ApiResult(response.result, adapterList))
                }
            }, ViewModelFunctionConsumer { error ->
                Logger.warn(TAG, "fetchFromRepo failed: ${(error as Throwable).message}")
                val isNetworkError = NetworkUtil.isNetworkConnected(AppContextHolder.getContext())
                // 400 when NetworkUtil reports a connection and -1 when it does not; the result
                // has an empty message and carries no list.
                val errorCode = if (isNetworkError) 400 else -1
                val errorResult = NetResult(errorCode, "")
                mlivedate.postValue(ApiResult<List<IFeed>>(errorResult))
            })
        compositeDisposable.add(data)
        return mlivedate
    }

    /**
     * 保存 Feed 缓存到 Repository
     *
     * @param feedList Feed 数据列表
     */
    private fun saveFeedCache(feedList: List<*>?) {
        // A null list saves nothing and starts no subscription.
        if (feedList == null) return
        val observable = feedRepo.saveGameRecommendDualFeedCache(getCacheKey(), feedList as List<DualColumnFeedEntity>)
        val parentDisposable = compositeDisposable
        val onSaveSuccess = ViewModelFunctionConsumer {
            Logger.info(TAG, "cache saved for ${getCacheKey()}")
        }
        val onSaveError = ViewModelFunctionConsumer { error ->
            Logger.warn(TAG, "save cache failed: ${(error as Throwable).message}")
        }
        val d = observable.subscribe(onSaveSuccess, onSaveError)
        // Added to compositeDisposable so a save still running is disposed in onCleared.
        parentDisposable.add(d)
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        // Disposes every fetch, cache read and cache save started here; a disposed
        // CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose()
    }

    /**
     * Adapts a Kotlin lambda to RxJava's Consumer, so one class serves as both success and error
     * callback; each lambda receives the untyped value and casts it itself.
     */
    private class ViewModelFunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
        override fun accept(value: Any?) {
            function.invoke(value)
        }
    }
}
