/*
 * Sorts app config entries by weight, highest first, by swapping the operands given to
 * compareValues.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.serviceconfig.config.AppConfigEntity

class WeightDescendingComparator: Comparator<AppConfigEntity> {
    override fun compare(o1: AppConfigEntity, o2: AppConfigEntity): Int {
        return compareValues(o2.weight, o1.weight)
    }

}
