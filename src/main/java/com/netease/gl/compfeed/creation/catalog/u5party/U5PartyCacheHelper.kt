/*
 * Keeps party-map feed data in shared in-memory caches from GLMemoryCacheFactory: a recommendation
 * list, rank lists keyed by list name, a tag list, and one list per tag. Each cache method looks
 * its cache up and constructs one if the lookup returns null. It then looks the cache up again and
 * writes through the null-safe result. Each getter returns null when no cache is found. A facade
 * entity is held in a plain field beside these caches.
 */
package com.netease.gl.compfeed.creation.catalog.u5party

import com.netease.gl.service.runtime.cache.GLMemoryCacheFactory
import com.netease.gl.service.runtime.cache.ListDataCache
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.servicefeed.feed.bean.u5map.U5EditorRecommendEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntityWithComment
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.xcrash.Util

import java.util.concurrent.CopyOnWriteArrayList

object U5PartyCacheHelper {

    private const val PARTY_RECOMMEND_CACHE = "party_recommend_cache"
    private const val PARTY_RANK_CACHE = "party_rank_cache"
    private const val PARTY_YOU_MAY_LIKE_TAG_CACHE = "party_you_may_like_tag_cache"
    private const val PARTY_YOU_MAY_LIKE_LIST_CACHE = "party_you_may_like_list_cache_"
    /**
     * Holds the last value passed to setMapFacadeEntity, or null; none of the cache methods clear
     * it.
     */
    private var mapFacadeEntity: U5MapFacadeEntity? = null

    private fun getPartRecommendDataCache(): ListDataCache<U5EditorRecommendEntity>? {
        return GLMemoryCacheFactory.getListCache(Util.d(""))
    }

    private fun getPartyRankMapDataCache(): MapDataCache<String, List<U5MapRankEntity>>? {
        return GLMemoryCacheFactory.getMapCache(Util.d(""))
    }

    private fun getPartyYouMayLikeTagDataCache(): ListDataCache<String>? {
        return GLMemoryCacheFactory.getListCache(Util.d(""))
    }

    /**
     * The tag is appended to the Util.d result, so each distinct tag resolves to its own list
     * cache.
     */
    private fun getPartyYouMayLikeListDataCache(tag: String): ListDataCache<U5MapEntityWithComment>? {
        return GLMemoryCacheFactory.getListCache(Util.d("") + tag)
    }


    fun cacheRecommendList(recommendList: List<U5EditorRecommendEntity>?) {
        // Null or empty input returns early, so an empty fetch leaves the previously cached list
        // in place.
        if (recommendList.isNullOrEmpty()) {
            return
        }
        if (getPartRecommendDataCache() == null) {
            ListDataCache(Util.d(""), CopyOnWriteArrayList<U5EditorRecommendEntity>())
        }
        // The cache is looked up again after the possible construction; the null-safe calls below
        // skip writing if the factory still returns null.
        val cache = getPartRecommendDataCache()
        // Clearing and then adding replaces the whole list rather than appending to it.
        cache?.clearCache()
        cache?.addAllCache(recommendList)
    }

    fun cacheRankList(listName: String, maps: List<U5MapRankEntity>?) {
        if (maps.isNullOrEmpty()) {
            return
        }
        if (getPartyRankMapDataCache() == null) {
            MapDataCache(Util.d(""), HashMap<String, List<U5MapRankEntity>>())
        }
        val cache = getPartyRankMapDataCache()
        // Entries for other list names remain: caching "hot" and then "new" leaves both keys in
        // the map, and a repeated name is passed to addCache again.
        cache?.addCache(listName, maps)
    }

    fun getRecommendCache(): List<U5EditorRecommendEntity>? {
        return getPartRecommendDataCache()?.asList()
    }

    fun getRankCacheAsMap(): Map<String, List<U5MapRankEntity>>? {
        return getPartyRankMapDataCache()?.asMap()
    }

    fun cacheYouMayLikeTagList(tagList: List<String>?) {
        if (tagList.isNullOrEmpty()) {
            return
        }

        if (getPartyYouMayLikeTagDataCache() == null) {
            ListDataCache(Util.d(""), CopyOnWriteArrayList<String>())
        }
        val cache = getPartyYouMayLikeTagDataCache()
        cache?.clearCache()
        cache?.addAllCache(tagList)
    }


    fun cacheYouMayLikeListWithTag(
        tag: String?,
        list: List<U5MapEntityWithComment>?
    ) {
        // A null tag or an empty list is ignored, which keeps that tag's earlier list.
        if (tag == null || list.isNullOrEmpty()) {
            return
        }
        if (getPartyYouMayLikeListDataCache(tag) == null) {
            ListDataCache(Util.d("") + tag, CopyOnWriteArrayList<U5MapEntityWithComment>())
        }
        val cache = getPartyYouMayLikeListDataCache(tag)
        cache?.clearCache()
        cache?.addAllCache(list)
    }

    fun getYouMayLikeTagCache(): List<String>? {
        return getPartyYouMayLikeTagDataCache()?.asList()
    }

    fun getYouMayLikeListCacheWithTag(
        tag: String
    ): List<U5MapEntityWithComment>? {
        // Returns null when no cache exists for this tag.
        return getPartyYouMayLikeListDataCache(tag)?.asList()
    }

    fun setMapFacadeEntity(mapFacadeEntity: U5MapFacadeEntity?) {
        U5PartyCacheHelper.mapFacadeEntity = mapFacadeEntity
    }

    fun getMapFacadeEntity(): U5MapFacadeEntity? {
        return mapFacadeEntity
    }
}
