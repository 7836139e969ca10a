/*
 * Supplies a two-column channel feed to a paging base view model, keeping only staggered feed
 * entities and a few ad card types. initData must run first, because it stores the channel, tags
 * and square id that both the cache read and the network fetch use. loadFeedCache reads the cache
 * once and keeps its valid entries as a fallback. fetchFromRepoImpl loads a page, stores the
 * recommended cards that came with it, and uses the cached entries when the page converts to
 * nothing. hookCurrentFetchData then splices those cards into the page, preloads covers and
 * filters the result.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.compfeed.feed.util.DualFeedCoverPreloadStrategy
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedDataWithIndexMap
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class ChannelFeedDataSourceViewModel(application: Application) : FeedDataSourceViewModel<Boolean>(application) {

    private var channelId: String? = null
    private var tags: List<String>? = null
    private var squareId: String? = null
    /**
     * Replaced by each network response and emptied in hookCurrentFetchData, so the cards from one
     * response are inserted once.
     */
    private var recommendCards: MutableList<AdCard<*>> = ArrayList()

    //本地缓存中的有效Feed,接口返回为空时用作兜底
    private var cacheList: MutableList<IFeed> = ArrayList()
    private var firstLoad = true
    /**
     * Assigned only in initData; a refresh before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedFriendInteractRepository: FeedFriendInteractRepository
    private val preloadStrategy: DualFeedCoverPreloadStrategy by lazy { DualFeedCoverPreloadStrategy() }

    fun initData(channelId: String?, tags: List<String>?, squareId: String?) {
        this.channelId = channelId
        this.tags = tags
        this.squareId = squareId
        feedFriendInteractRepository = FeedFriendInteractRepository(list)
    }

    override fun getMaxValue(): Boolean {
        return true
    }

    override fun getMinValue(): Boolean {
        return false
    }

    fun loadFeedCache(): LiveData<List<IFeed>> {
        val result: MutableLiveData<List<IFeed>> = MutableLiveData<List<IFeed>>()
        if (firstLoad) {
            feedRepo?.getDiscoveryChannelFeedListFromCache(channelId, squareId)
                ?.subscribe({ glResult ->
                    val entityList: MutableList<IFeed> = ArrayList<IFeed>()
                    if (glResult.specific != null) {
                        val list: List<FeedEntity> = glResult.specific as List<FeedEntity>
                        for (feed: FeedEntity in list) {

                            if (isValid(feed)) {
                                entityList.add(feed)
                            }
                        }
                    }
                    // Replaced only when the cache read succeeds; on error the previous fallback
                    // list stays.
                    cacheList = entityList
                    result.postValue(entityList)
                }, {
                    result.postValue(emptyList())
                })
                ?.let { addDispose(it) }
            // Cleared as soon as the read is started, not when it finishes; every later call
            // returns a LiveData that never gets a value.
            firstLoad = false
        }
        return result
    }

    override fun fetchFromRepoImpl(checked: Boolean): LiveData<GLResult<List<IFeed>>> {
        val data: MutableLiveData<GLResult<List<IFeed>>> = MutableLiveData()
        addDispose(
            feedRepo?.getDiscoveryChannelFeedList(
                channelId,
                null,
                true,
                Util.d(""),
                squareId,
                tags,
                null
            )?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ glResult ->
                val feedEntities = glResult.specific?.first ?: ArrayList()
                // A response without a second element leaves no cards to insert.
                recommendCards.clear()
                glResult.specific?.second?.let { recommendCards.addAll(it) }
                val list = Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feedEntities)
                // The response's result code is kept even when the list is swapped for cached
                // feeds.
                if (list.isEmpty()) {
                    list.addAll(cacheList)
                }
                data.value = GLResult(glResult.result, list)
            }, {

            })
        )
        return data
    }

    override fun hookCurrentFetchData(source: MutableList<IFeed?>?, isRefresh: Boolean): List<IFeed> {
        // Cards are inserted before filtering, so an inserted item survives only if isValid
        // accepts it; null entries are dropped afterwards.
        insertAdCards(source, recommendCards)
        recommendCards.clear()
        if (isRefresh) {
            // A refresh also clears the friend-interaction cache.
            feedFriendInteractRepository.clearCache()
        }

        //预拉取双列Feed的封面
        return source?.filterNotNull()?.let { list ->
            preloadStrategy.preload(list, isRefresh)
            list.filter {
                isValid(it)
            }.toMutableList()
        } ?: ArrayList()
    }

    override fun insertAdCards(source: MutableList<IFeed?>?, adCards: List<AdCard<*>?>) {
        if (source != null && !CollectionUtil.isEmpty(adCards)) {
            for (adCard in adCards) {
                handleAdCard(source, adCard)
            }
        }
    }

    private fun handleAdCard(source: MutableList<IFeed?>, card: AdCard<*>?) {
        when (card?.cardType) {
            Util.d(""), Util.d("") -> {
                // Card positions are 1-based: position 3 goes to index 2. With 5 items, position
                // 10 becomes index 9, clamped to 5, so the card is appended. Positions of 0 or
                // less are skipped.
                val index = card.position - 1
                if (index >= 0) source.add(index.coerceAtMost(source.size), mapAdCard(card))
            }
            Util.d("") -> {
                val adFeedData = card.obj
                if (adFeedData is AdFeedDataWithIndexMap) {
                    for (feed in adFeedData.feedEntitys) {
                        feed.isAd = true
                        feed.adCardResourceSimple = card.adResourceSimple
                        // The slot is looked up by feed id; a missing id gives 0 - 1 = -1, so that
                        // feed is skipped. Feeds go in in list order, so earlier inserts shift
                        // later slots.
                        val index = (adFeedData.indexMap[feed.id] ?: 0) - 1
                        if (index >= 0) source.add(index.coerceAtMost(source.size), feed)
                    }
                }
            }
        }
    }

    private fun isValid(feed: IFeed): Boolean {
        if (feed is FeedEntity) {
            return with(FeedDualColumnHelper) { feed.isStaggeredType() }
        } else if (feed is AdCard<*>) {
            // Only these three card types pass; every other IFeed type is rejected.
            return (feed.cardType == Util.d("")
                    || feed.cardType == Util.d("") || feed.cardType == Util.d(""))
        }
        return false
    }

    override fun mapAdCard(adCard: AdCard<*>?): IFeed? {
        if (TextUtils.equals(
                adCard?.cardType,
                Util.d("")
            ) && adCard?.obj is AdFeedData
        ) {
            val feed: FeedEntity?
            feed = ((adCard.obj) as AdFeedData).feedEntitys?.first()?.apply {
                isAd = true
            }
            return feed
        } else {
            return adCard
        }
    }

    fun onScrollStateChanged(recyclerView: RecyclerView?) {
        // Scroll events are passed on with the current list so covers can be preloaded.
        preloadStrategy.onScroll(recyclerView, dataSource.list)
    }

}
