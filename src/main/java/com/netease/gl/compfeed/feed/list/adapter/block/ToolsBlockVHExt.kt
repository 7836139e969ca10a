/*
 * Picks the one highest-weight ad entry for a square and puts it ahead of that square's tool list.
 * mergeBeidouAdsWithTools always takes the cache path, since it never passes a list; the result
 * can hold BeidouAdWrapper items because the wrapper is a subtype of AppConfigEntity.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import com.netease.gl.compfeed.ad.BeidouAdCache
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util

/**
 * 工具区广点信息
 * @param squareId 板块id
 */
fun fetchToolBeidouAds(
    squareId: String?,
    beidouAdList: List<BeidouAdEntity>? = null
): List<BeidouAdWrapper> {
    // A null or empty square id returns an empty list before the cache is touched.
    if (squareId.isNullOrEmpty()) return emptyList()
    val adType = Util.d("")
    val adList = beidouAdList ?: BeidouAdCache.queryByType(squareId, adType)
    // Cached results are already looked up by type, so only a list passed in by the caller is
    // filtered here.
    val finalAdList = if (beidouAdList != null) adList.filter { it.type == adType } else adList
    // 按权重从高到低排序
    return finalAdList.sortedWith(object : Comparator<BeidouAdEntity> {
        override fun compare(o1: BeidouAdEntity, o2: BeidouAdEntity): Int {
            // Comparing o2 before o1 sorts in descending order, and a null weight counts as 0;
            // weights 5, null, 3 become 5, 3, null, and take(1) keeps the 5.
            return compareValues(o2.weight ?: 0, o1.weight ?: 0)
        }

    }).map { BeidouAdWrapper(it) }.take(1)
}

/**
 * 合并广点数据到原有的 工具的数据中
 */
fun mergeBeidouAdsWithTools(
    originalList: List<AppConfigEntity>?,
    squareId: String?
): List<AppConfigEntity> {
    val beidouAdList = fetchToolBeidouAds(squareId)
    // The single ad, if there is one, comes first; a null original list yields just the ad or an
    // empty list.
    return beidouAdList + (originalList ?: emptyList())
}
