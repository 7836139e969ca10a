/*
 * Orders GameRecommendItem elements by the position that orderMap gives each item's data id, so a
 * list sorted with it follows the configured sequence.
 */
package com.netease.gl.compfeed.game.recommend.page

import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import java.util.Comparator

/**
 * 根据CMS配置的顺序排序
 */
class GameRecommendViewModelSortByCmsOrderComparator<T>(private val orderMap: Map<String, Int>) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Every element must be a GameRecommendItem; any other type throws ClassCastException
        // here.
        val item1 = o1 as GameRecommendItem
        // An id missing from orderMap gets Int.MAX_VALUE and sorts after every mapped id; with
        // {a=2, b=5}, a comes before b, which comes before an unmapped c.
        val order1 = orderMap[when (item1) {
                is GameRecommendItem.DoubleActivity -> item1.data.id
                is GameRecommendItem.Quality -> item1.data.id
                is GameRecommendItem.AICategory -> item1.data.id
                is GameRecommendItem.ForYou -> item1.data.id
                is GameRecommendItem.BigActivity -> item1.data.id
            }] ?: Int.MAX_VALUE
        val item2 = o2 as GameRecommendItem
        val order2 = orderMap[when (item2) {
                is GameRecommendItem.DoubleActivity -> item2.data.id
                is GameRecommendItem.Quality -> item2.data.id
                is GameRecommendItem.AICategory -> item2.data.id
                is GameRecommendItem.ForYou -> item2.data.id
                is GameRecommendItem.BigActivity -> item2.data.id
            }] ?: Int.MAX_VALUE
        // Two unmapped items compare equal (0), so their relative order is left to the sort.
        return order1.compareTo(order2)
    }
}
