/*
 * Orders AppConfigEntity items heaviest first by swapping the arguments passed to compareValues.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import com.netease.gl.serviceconfig.config.AppConfigEntity

private class AppConfigWeightComparator : Comparator<AppConfigEntity> {
    override fun compare(o1: AppConfigEntity, o2: AppConfigEntity): Int {
        return compareValues(o2.weight, o1.weight)
    }
}
