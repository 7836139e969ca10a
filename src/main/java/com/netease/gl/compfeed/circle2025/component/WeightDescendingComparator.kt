/*
 * Orders app config entries from highest to lowest weight by passing b before a to compareValues.
 */
package com.netease.gl.compfeed.circle2025.component

import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 排序
 */
internal class WeightDescendingComparator : Comparator<AppConfigEntity> {
    override fun compare(a: AppConfigEntity, b: AppConfigEntity): Int {
        return compareValues(b.weight, a.weight)
    }
}
