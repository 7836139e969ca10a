/*
 * Sorts CommercialAdItem entries by their ad card's sort order, lowest first; a null or
 * other-typed item throws.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.servicefeed.feed.db.entity.ad.card.CommercialAdItem

class FeedItemComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o1 as CommercialAdItem).getAdCard().getSortOrder(),
            (o2 as CommercialAdItem?)!!.getAdCard().getSortOrder())
    }
}
