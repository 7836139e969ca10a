/*
 * Orders RecentContact elements newest first by time; with times 200 and 100, the 200 entry comes
 * first.
 */
package com.netease.gl.business.home

import com.netease.gl.coreim.chat.common.interfaces.RecentContact

class MessageHomeViewModelGetRecentTeamsComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val me1 = o1 as RecentContact
        val me2 = o2 as RecentContact
        return compareValues(me2.time, me1.time)
    }

}
