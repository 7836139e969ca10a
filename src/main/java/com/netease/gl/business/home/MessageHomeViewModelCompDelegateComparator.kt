/*
 * Comparator that uses thenComparator first and breaks its ties by the model's getOrder value, so
 * among equal elements the one with the higher order comes first.
 */
package com.netease.gl.business.home

import com.netease.gl.coreim.chat.common.interfaces.RecentContact

class MessageHomeViewModelCompDelegateComparator<T>(
    private val thenComparator: Comparator<T>,
    private val model: MessageHomeViewModel
) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val outcome = thenComparator.compare(o1, o2)
        if (outcome != 0) {
            return outcome
        }

        // Elements must be RecentContact, or the cast throws ClassCastException.
        val rc1 = o2 as RecentContact
        val rc2 = o1 as RecentContact

        // Higher order first
        val t1 = model.getOrder(rc2)
        val t2 = model.getOrder(rc1)
        // With orders 5 for o1 and 2 for o2, this returns 2.compareTo(5), which is negative, so o1
        // sorts first.
        return t2.compareTo(t1)
    }

}
