/*
 * Keeps a browsing history of feeds as an in-memory map keyed by feed id that mirrors a
 * feed-history table in the repository, and reports changes through three LiveData streams: the
 * full sorted list, single added or updated entries, and deleted ids. initData loads up to 500
 * recent rows inside a configured day window, purges older rows and files tied to their feed ids,
 * and refills the cache. Create, favourite and delete calls do their repository and cache work on
 * an io thread through RxJava, then post results on the main thread. Each subscription is kept so
 * clear() can cancel pending work. Full lists are sorted favourites first, then newest updateTime
 * first.
 */
package com.netease.gl.compfeed.sidebar.helper

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.utils.IFeedHistoryManager
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.base.model.Single
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FeedHistoryManager private constructor() : IFeedHistoryManager {
    companion object {
        private val TAG = FeedHistoryManager::class.java.simpleName

        /**
         * The single lazily created instance; the private constructor allows no other.
         */
        @JvmStatic
        val instance: FeedHistoryManager by lazy { FeedHistoryManager() }
    }

    /**
     * Set to true when initData starts loading, and reset by clear() or when that load fails.
     */
    private var inited = false

    //历史缓存，以动态id为key
    private val historyCache by lazy { HistoryCache() }
    /**
     * Holds the subscriptions started here so clear() can dispose the ones still running.
     */
    private val disposableList = ArrayList<Disposable>()

    /**
     * Receives the whole sorted list after initData, after each created history and after each
     * delete; clear() posts an empty list.
     */
    private val _historyInitLd =
        MutableLiveData<List<FeedHistoryEntity>>() //历史记录初始化后数据

    override fun historyInitLd(): LiveData<List<FeedHistoryEntity>> {
        return _historyInitLd
    }

    private val _historyAddOrUpdateLd = MutableLiveData<FeedHistoryEntity>()
    override fun historyAddOrUpdateLd(): LiveData<FeedHistoryEntity> {
        return _historyAddOrUpdateLd
    }

    /**
     * Receives the ids removed by deleteHistory or deleteAllHistory; clear() posts an empty list.
     */
    private val _historyDelLd = MutableLiveData<List<String>>()
    override fun historyDelLd(): LiveData<List<String>> {
        return _historyDelLd
    }

    @SuppressLint("CheckResult")
    private fun clearHistoryOlderThen(time: Long) {
        // Only a positive cutoff does anything. On the io scheduler it queries rows older than the
        // cutoff, collects their non-null feed ids into a set for
        // FeedDetailScreenshotHelper.delFiles, and then deletes those rows; with no repository
        // nothing happens, and errors are only logged.
        if (time > 0) Observable.just(time).subscribeOn(Schedulers.io()).subscribe({ olderThan ->
            val feedRepo = RepoHelper.getFeedRepo()
            feedRepo?.queryFeedHistoryOlderThan(olderThan)?.let {
                FeedDetailScreenshotHelper.delFiles(HashSet<String>().apply {
                    it.forEach { item -> item.feedId?.let { id -> add(id) } }
                })
                RepoHelper.getFeedRepo()?.delFeedHistoryOlderThan(olderThan)
            }
        }, {
            Log.e(TAG, Util.d(""), it)
        })
    }

    private fun getTitle(feed: IFeed?) = (feed as? FeedEntity)?.let {
        // Long-text feeds use the body title; other feeds, or a missing title, fall back to
        // summary and then bodyText. Anything that is not a FeedEntity gives null.
        val originTitle = (if (it.isLongTextFeed) it.feedContent?.body?.title else null) ?: it.summary ?: it.bodyText
        originTitle?.replace(Regex(Util.d("")), "")?.trimStart()?.toString()
    }

    override fun clear() {
        historyCache.clear()
        (_historyInitLd as MutableLiveData).postValue(ArrayList())
        // Observers of the add/update stream receive null here and must accept it.
        _historyAddOrUpdateLd.postValue(null)
        _historyDelLd.postValue(emptyList())
        inited = false
        for (disposable in disposableList)
            if (!disposable.isDisposed)
                disposable.dispose() //清理异步执行的任务
        disposableList.clear()
    }

    /**
     * A feed qualifies only when it is non-null, has non-blank id and uid, and is not flagged
     * invalid.
     */
    private fun needInsertHistory(feedEntity: FeedEntity?) =
        feedEntity?.let {
            !it.id.isNullOrBlank()
                    && !it.uid.isNullOrBlank()
                    && !it.isInvalidFeed
        }
            ?: false

    @MainThread
    override fun createOrUpdateHistory(feedEntity: FeedEntity) {
        if (needInsertHistory(feedEntity)) {
            Log.d(TAG, Util.d("") + feedEntity?.id + Util.d("") + feedEntity?.squareId)
            // Fetches user info for the feed's uid, then on io builds the entry from feed fields,
            // avatar, nickname and the current time, and writes it to the repository and cache. On
            // main it posts the entry and a re-sorted list; favourites A at time 100 and C at 200
            // plus non-favourite B at 300 come out as C, A, B.
            disposableList.add(
                Sdks.serviceUserSdk.queryUserInfo(feedEntity!!.uid ?: "").map { userInfoSingle ->
                    val (userInfo) = userInfoSingle
                    val history =
                        FeedHistoryEntity().setFeed(feedEntity).setUser(userInfo).updateTime()
                    RepoHelper.getFeedRepo()?.insertFeedHistory(history)
                    historyCache.put(history)
                    history
                }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                    _historyAddOrUpdateLd.postValue(it)
                    val list =
                        historyCache.getValues().sortedWith(
                            compareBy<FeedHistoryEntity> { item -> if (item.isFav) 0 else 1 }
                                .thenByDescending { item -> item.updateTime }
                        ) //置顶+时间排序
                    _historyInitLd.postValue(list)
                }, {
                    Log.e(TAG, Util.d(""), it)
                })
            )
        }
    }

    @MainThread
    override fun updateHistoryFavStatus(feedId: String, isFav: Boolean) {
        if (feedId != null) {
            Log.d(TAG, Util.d("") + feedId + Util.d("") + isFav)
            disposableList.add(Observable.just(feedId to isFav).map {
                // transform takes the cached entry out and puts back a copy with the new flag. An
                // id that is not cached yields null, so the repository is untouched and nothing is
                // posted; the full list stream is not refreshed here.
                val history = historyCache.transform(feedId) { it?.copy(isFav = isFav) }
                if (history != null) {
                    RepoHelper.getFeedRepo()?.updateFeedHistoryFav(feedId, isFav)
                }
                // Wrapping in Single lets a null result travel through RxJava, which rejects null
                // items.
                Single(history)
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                //returned null when came a non-exist status update
                val data = it.data
                if (data != null) _historyAddOrUpdateLd.postValue(data)
            }, {})
            )
        }
    }

    override fun deleteAllHistory(fav: Boolean?) {
        Log.d(TAG, Util.d("") + fav)
        // With fav null, every row is deleted and every cached key returned; with true or false,
        // only rows with that flag are deleted, and the matching cache entries are removed and
        // their ids returned.
        disposableList.add(Observable.just(Single(fav))
            .map {
                val (onlyFavValue) = it
                RepoHelper.getFeedRepo()?.delAllFeedHistory(onlyFavValue, null)
                if (onlyFavValue == null) ArrayList(historyCache.getAndClear().keys) else {
                    historyCache.getAndRemove { historyItem -> historyItem.isFav == onlyFavValue }
                        .map { historyItem -> historyItem.feedId }
                        .let { pureItemList -> ArrayList(pureItemList) }
                }
            }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                //list which contains all items deleted
                _historyDelLd.postValue(it)
                val list =
                    historyCache.getValues().sortedWith(
                        compareBy<FeedHistoryEntity> { item -> if (item.isFav) 0 else 1 }
                            .thenByDescending { item -> item.updateTime }
                    ) //置顶+时间排序
                _historyInitLd.postValue(list)
            }, {
                Log.e(TAG, Util.d(""), it)
            })
        )
    }


    /**
     * A null or empty list does nothing. The ids posted afterwards are the requested ones as
     * given, including any that were not cached.
     */
    override fun deleteHistory(feedIds: List<String>) {
        if (!feedIds.isNullOrEmpty()) {
            Log.d(TAG, Util.d("") + feedIds.size)
            disposableList.add(Observable.just(feedIds).map {
                historyCache.remove(it)
                RepoHelper.getFeedRepo()?.delFeedHistory(it.toSet())
                it
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                //list which contains all items deleted
                _historyDelLd.postValue(it)
                val list =
                    historyCache.getValues().sortedWith(
                        compareBy<FeedHistoryEntity> { item -> if (item.isFav) 0 else 1 }
                            .thenByDescending { item -> item.updateTime }
                    ) //置顶+时间排序
                _historyInitLd.postValue(list)
            }, {
                Log.e(TAG, Util.d(""), it)
            })
            )
        }
    }

    /**
     * Counts come from the cache as (favourites, others); five entries with two favourites give
     * (2, 3).
     */
    override fun historyCount(): Pair<Int, Int> {
        val favCount = historyCache.getValues().count { it.isFav }
        return favCount to (historyCache.size() - favCount)
    }

    @MainThread
    override fun initData() {
        // Runs only with a non-empty uid. Calling clear() first cancels tasks from an earlier load
        // before the new one starts.
        if (RepoHelper.getUid()?.isNotEmpty() == true) {
            clear()
            inited = true
            Log.d(TAG, Util.d(""))
            disposableList.add(Observable.just(System.currentTimeMillis()).map { baseLine ->
                val daysBefore = Sdks.serviceConfigSdk
                    .configManager().getConfigEntity(
                        ContextProvider.globalContext,
                        176
                    )?.value?.toLongOrNull() ?: 14L /*默认14天*/
                // The configured value is read as days, defaulting to 14 when absent or not a
                // number; 14 days is 1,209,600,000 ms before now. The product is a Long because
                // daysBefore is one.
                baseLine - daysBefore * 24 * 3600 * 1000
            }.map {
                // Asks for at most 500 rows newer than the cutoff; with no repository the list is
                // empty.
                it to (RepoHelper.getFeedRepo()?.queryRecentFeedHistory(it, 500)?.toMutableList()
                    ?: ArrayList(0))
            }.map { (baseTime, list) ->
                clearHistoryOlderThen(baseTime)
                list.sortWith(
                    compareBy<FeedHistoryEntity> { item -> if (item.isFav) 0 else 1 }
                        .thenByDescending { item -> item.updateTime }
                ) //置顶+时间排序
                // The cache is replaced wholesale. If two rows share a feedId, associateBy keeps
                // the later one in sorted order.
                historyCache.clearAndPut(list.associateBy { item -> item.feedId })
                list
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                Log.d(TAG, Util.d("") + it.size)
                _historyInitLd.postValue(it)
            }, {
                inited = false
                Log.e(TAG, Util.d(""), it)
            }))
        }
    }

    /**
     * Wraps a HashMap whose methods are all synchronized on the cache, so updates from io threads
     * and reads from the main thread do not interleave within a single call.
     */
    class HistoryCache {

        @SuppressLint("CheckResult")
        @Synchronized
        fun clear() {
            historyMap.clear()
        }

        @Synchronized
        fun getAndClear(): Map<String, FeedHistoryEntity> = historyMap.toMap().also { clear() }

        @Synchronized
        fun clearAndPut(newData: Map<String, FeedHistoryEntity>) {
            clear()
            historyMap.putAll(newData)
        }

        @Synchronized
        operator fun get(feedId: String?) = if (feedId.isNullOrBlank()) null else historyMap[feedId]

        @Synchronized
        fun size() = historyMap.size

        @Synchronized
        fun remove(feedId: String?) = if (feedId == null) null else historyMap.remove(feedId)

        @Synchronized
        fun remove(feedIdList: List<String>?) = feedIdList?.mapNotNull {
            remove(it)//all removed entities
        } ?: ArrayList()

        //put and return old completed data
        @Synchronized
        fun put(entity: FeedHistoryEntity?): FeedHistoryEntity? {
            // A null entity or feedId stores nothing and returns null; otherwise the entry
            // replaces any earlier one for that id, which is returned.
            val feedId = entity?.feedId ?: return null
            val old = historyMap[feedId]
            historyMap[feedId] = entity
            return old
        }

        @Synchronized
        fun getAndRemove(function: (FeedHistoryEntity) -> Boolean): List<FeedHistoryEntity> {
            return ArrayList<FeedHistoryEntity>().also {
                // Removal goes through the iterator so the map can change during traversal; the
                // removed entries are returned.
                val keyIterator = historyMap.iterator()
                while (keyIterator.hasNext()) {
                    val entryItem = keyIterator.next().value
                    if (function(entryItem)) {
                        keyIterator.remove()
                        it += entryItem
                    }
                }
            }
        }

        @Synchronized
        fun transform(feedId: String?, function: (FeedHistoryEntity?) -> FeedHistoryEntity?): FeedHistoryEntity? {
            // A blank id calls the function with null and stores nothing. Otherwise the entry is
            // removed, the function's result is stored under the same id, and a null result leaves
            // it deleted.
            return if (feedId.isNullOrBlank()) function(null) else {
                function(remove(feedId)).apply { this?.let { historyMap[feedId] = it } }
            }
        }

        @Synchronized
        fun getValues() = historyMap.values

        @Synchronized
        fun getKeys() = historyMap.keys

        private val historyMap = HashMap<String, FeedHistoryEntity>()
    }

    private fun FeedHistoryEntity.setFeed(feed: FeedEntity): FeedHistoryEntity {
        apply {
            feedId = feed.id ?: ""
            feedType = feed.type
            title = getTitle(feed) ?: ""
            uid = feed.uid ?: ""
            isFav = feed.isFav
            squareId = feed.squareId ?: ""
            coverType = 2
            // Uses the first media's cover, then its url, then an empty string when there is no
            // media.
            cover = feed.medias?.getOrNull(0)?.let { media -> media.cover ?: media.url } ?: ""
        }
        return this
    }

    private fun FeedHistoryEntity.setUser(userInfo: UserInfo?): FeedHistoryEntity {
        apply {
            //保证头像不为空
            avatar = userInfo?.uinfo?.icon ?: ""
            username = userInfo?.uinfo?.nick ?: ""
        }
        return this
    }

    private fun FeedHistoryEntity.updateTime(): FeedHistoryEntity {
        // This timestamp orders entries within the favourite and non-favourite groups.
        updateTime = System.currentTimeMillis()
        return this
    }
}
