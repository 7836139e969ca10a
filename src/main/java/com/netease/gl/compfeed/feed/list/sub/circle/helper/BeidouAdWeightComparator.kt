/*
 * Sorts BeidouAdEntity items heaviest first; a null weight counts as zero, ranking below any
 * positive weight.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity

private class BeidouAdWeightComparator : Comparator<BeidouAdEntity> {
    override fun compare(o1: BeidouAdEntity, o2: BeidouAdEntity): Int {
        return compareValues(o2.weight ?: 0, o1.weight ?: 0)
    }
}
