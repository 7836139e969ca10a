/*
 * Holds the in-memory state behind a square's component feed list: U5 map entities, the current
 * square's recommended feeds converted to ComponentFeedData, and a bounded id-keyed lookup of
 * component items. Callers first call initCache or clearSquareCache with a square id.
 * cacheRecommendFeeds then fills the feed list only for that same id. consumeFeeds hands out
 * rotating batches from that list. Every cacheRecommendFeeds call, stored or not, posts the square
 * id through the exposed LiveData.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.ComponentFeedData
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.runtime.cache.ListDataCache
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.service.runtime.cache.MemoryCachePriority
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

object ComponentCacheHelper {

  private const val MAP_CACHE_NAME = "ComponentMapCache"
  private const val FEED_CACHE_NAME = "ComponentFeedCache"
  private const val FEED_MAP_CACHE_NAME = "ComponentFeedMapCache"

  /**
   * Set only by initCache; cacheRecommendFeeds rejects any square id that differs from it or when
   * it is null or empty.
   */
  private var mSquareId: String? = null
  /**
   * Position of the last feed handed out by getNext; volatile because it is written by both
   * cacheRecommendFeeds and getNext.
   */
  @Volatile
  private var mIndex = 1
  var mShieldUids: List<String>? = emptyList()

  const val TYPE_RECOMMEND_FEED = 0
  const val TYPE_CUSTOM_FEED = 1
  const val TYPE_STRATEGY_FEED = 2

  /**
   * Batch size for consumeFeeds; a list no longer than this is returned whole.
   */
  var mConsumeNumber: Int = 4

  /**
   * Carries the square id after each cacheRecommendFeeds call, and null on initCache.
   */
  private val exposed = MutableLiveData<String?>()

  private var mapCache = ListDataCache<U5MapEntity>(
    StringDecrept.de(""), CopyOnWriteArrayList<U5MapEntity>()
  ).also { it.setPriority(MemoryCachePriority.LOW) }

  private var feedCache = ListDataCache<ComponentFeedData>(
    StringDecrept.de(""), CopyOnWriteArrayList<ComponentFeedData>()
  ).also { it.setPriority(MemoryCachePriority.LOW) }

  private val compFeedDataMap: MapDataCache<String, ComponentFeedData> = MapDataCache(
    StringDecrept.de(""), object : LinkedHashMap<String, ComponentFeedData>() {
      // Keeps at most 50 entries, dropping the eldest first
      public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ComponentFeedData>): Boolean {
        return size > 50
      }
    }
  )

  fun cacheU5Maps(mapsList: List<U5MapEntity>?) {
    // A null or empty list leaves the previous maps in place instead of wiping them.
    if (!mapsList.isNullOrEmpty()) {
      mapCache.clearCache()
      mapCache.addAllCache(mapsList)
    }
  }

  fun getDisplayU5Maps(): List<U5MapEntity>? {
    return mapCache.asList()
  }

  fun feedsToComponentFeedList(feeds: List<FeedEntity>?): List<ComponentFeedData>? {
    if (feeds.isNullOrEmpty()) {
      return null
    }
    // Items whose derived title is null or empty are dropped after mapping, so the result can be
    // empty but not null for non-empty input.
    val mapToEntity = feeds
      .filter { isSupportType(it) && isSupportUid(it, mShieldUids) }
      .map { ComponentFeedData(getTitle(it), it.type, it.medias?.firstOrNull(), it) }
      .filter { !it.title.isNullOrEmpty() }
    return mapToEntity
  }

  fun filterRecommendFeedList(feeds: List<FeedEntity>?): List<ComponentFeedData>? {
    // Same conversion as feedsToComponentFeedList, but the feeds first pass the SDK's shield
    // filter for the current uid and the home repo's shield list.
    return Sdks.serviceFeedSdk.feedUtil().filterShield(RepoHelper.getUid(),
      RepoHelper.getHomeRepo()?.queryShieldList(), feeds)
      ?.filterIsInstance<FeedEntity>()?.filter {
        isSupportType(it) && isSupportUid(it, mShieldUids)
      }?.map { ComponentFeedData(getTitle(it), it.type, it.medias?.firstOrNull(), it) }
      ?.filter { !it.title.isNullOrEmpty() }
  }

  private fun isSupportType(feed: IFeed): Boolean {
    // A non-FeedEntity gives a null type and is rejected.
    val type = (feed as? FeedEntity)?.type
    return type == 2 || type == 3 ||
            type == 21 || type == 22 ||
            type == 6
  }

  private fun isSupportUid(feed: IFeed, uids: List<String>?): Boolean {
    // A null or empty shield list accepts every feed.
    if (uids.isNullOrEmpty()) return true
    return !uids.contains((feed as? FeedEntity)?.uid)
  }

  // 消耗数据，用来驱动feed列表
  fun consumeFeeds(): List<ComponentFeedData>? {
    val fullList = feedCache.asList()
    return when {
      fullList.isNullOrEmpty() -> null
      // Example: 6 cached items, batch 4, index 1 gives items 2,3,4,5; the next call wraps and
      // gives 0,1,2,3.
      mConsumeNumber < fullList.size -> {
        val consumed = ArrayList<ComponentFeedData>()
        for (i in 0 until mConsumeNumber) {
          getNext(fullList)?.let { consumed.add(it) }
        }
        consumed
      }
      else -> fullList
    }
  }

  @JvmStatic
  fun cacheRecommendFeeds(squareId: String?, feedList: List<FeedEntity>?) {
    // A mismatch still posts the id, so observers are told even though nothing was stored.
    if (mSquareId.isNullOrEmpty() || !TextUtils.equals(mSquareId, squareId)) {
      exposed.postValue(squareId)
      return
    }
    if (feedList.isNullOrEmpty()) {
      exposed.postValue(squareId)
      return
    }

    // The old list is cleared at once, while the new filtered list is added only when the
    // observable emits.
    feedCache.clearCache()
    Rx2Creator.createObservable(
      Callable {
        filterRecommendFeedList(feedList)
      }
    ).subscribe {
      feedCache.addAllCache(it)
    }
    // Reset so the next batch starts at position 2, since getNext increments before reading.
    mIndex = 1
    exposed.postValue(squareId)
  }

  fun initCache(squareId: String?) {
    // Null is posted first so observers do not act on a stale square id.
    exposed.postValue(null)
    feedCache.clearCache()
    compFeedDataMap.clearCache()
    mSquareId = squareId
  }

  // Drops every cached list of the component page (U5 maps too) before a square's data loads
  fun clearSquareCache(squareId: String?) {
    mapCache.clearCache()
    initCache(squareId)
  }

  private fun getNext(feeds: List<ComponentFeedData>): ComponentFeedData? {
    // Advances before reading and wraps to 0 once past the end; getOrNull returns null for an
    // empty list.
    mIndex++
    mIndex = if (mIndex < feeds.size) mIndex else 0
    return feeds.getOrNull(mIndex)
  }

  fun getTitle(feed: IFeed): String? {
    if (feed !is FeedEntity) return null
    var title = feed.summary
    // Long-text feeds prefer the body title; if that is null, the title falls back to summary,
    // then bodyText.
    if (feed.isLongTextFeed) {
      title = feed.feedContent?.body?.title
    }
    if (title == null) {
      title = feed.summary ?: feed.bodyText
    }
    // The pattern from Util.d is removed, then leading whitespace is trimmed.
    return title?.replace(Util.d("").toRegex(), "")?.trimStart() ?: null
  }

  fun getExposedLiveData(): LiveData<String?> {
    return exposed
  }

  fun updateFeedCache(compFeedDataList: List<ComponentFeedData>) {
    compFeedDataList.forEach {
      val key = it.entity?.id
      // Items without an entity id are never cached, since the id is the lookup key for
      // getFeedCache.
      if (!key.isNullOrBlank())
        compFeedDataMap.addCache(key, it)
    }
  }

  fun getFeedCache(feedId: String?): ComponentFeedData? {
    return compFeedDataMap.getCache(feedId)
  }
}
