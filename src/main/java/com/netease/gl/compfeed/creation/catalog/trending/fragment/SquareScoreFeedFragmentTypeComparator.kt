/*
 * Orders ScoreFeedTab.Type values by enum declaration order. Both arguments are cast, so any other
 * type throws ClassCastException.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab

class SquareScoreFeedFragmentTypeComparator<T> : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        val t = first as ScoreFeedTab.Type
        val t1 = second as ScoreFeedTab.Type
        return compareValues(t.ordinal, t1.ordinal)
    }
}
