/*
 * Sorts AppConfigEntity items by weight from highest to lowest by comparing o2 before o1, so
 * weights 3 and 7 come out as 7, 3.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 按照weight降序排序
 */
class AppConfigWeightComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o2 as AppConfigEntity).weight, (o1 as AppConfigEntity).weight
        )
    }
}
