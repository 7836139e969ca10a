/*
 * Compares with the wrapped comparator first, and on a tie puts non-sub-type entries before
 * sub-type ones, ordering sub-types by their own weight. isSubTypeConfig is resolved in the
 * model's scope.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import java.util.Comparator

internal class ServerComponentViewModelThenByComparator<T: Any>(private val thenByComparator: Comparator<Any?>, private val model:ServerComponentViewModel): Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        var cmp = thenByComparator.compare(a,b)
        if (cmp==0)
            // Non-sub-types count as Int.MIN_VALUE, so two of them still tie.
            cmp = with(model) {
                (if ((a as CircleComponentEntity).isSubTypeConfig()) a.weight else Int.MIN_VALUE).compareTo(if ((b as CircleComponentEntity).isSubTypeConfig()) b.weight else Int.MIN_VALUE)
            }
        return cmp
    }
}
