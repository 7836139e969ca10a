/*
 * Sorts module prize data ascending by their order field, so an order of 1 precedes 2.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.serviceact.model.ModulePrizeData

import java.util.Comparator

class PrizeOrderComparator<T> : Comparator<ModulePrizeData> {
    override fun compare(o1: ModulePrizeData, o2: ModulePrizeData): Int {
        return compareValues(o1.order, o2.order)
    }
}
