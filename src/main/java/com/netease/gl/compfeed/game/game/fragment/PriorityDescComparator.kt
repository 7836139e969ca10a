package com.netease.gl.compfeed.game.game.fragment

import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity

/**
 * 按优先级降序排列
 */
class PriorityDescComparator<T> : Comparator<SearchPreWordsEntity> {

    override fun compare(a: SearchPreWordsEntity, b: SearchPreWordsEntity): Int {
        // Swapping b and a turns the ascending order of compareValues into descending order:
        // priorities 1 and 5 give a positive result, which puts 5 first.
        return compareValues(b.priority, a.priority)
    }
}
