/*
 * Ranks each task by status so that a sort places it by claim state. Both arguments are cast to
 * ITask, so an element of any other type throws ClassCastException.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import com.netease.gl.serviceact.bean.act.immerse.ITask
import java.util.Comparator

// Order: completed but not yet acquired, then uncompleted, then acquired.
class TaskCompareByComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Rank 1 is kept only for a task that is completed but not acquired. Completed and
        // acquired gives 3, and uncompleted gives 2, so compare(acquired, uncompleted) is
        // positive.
        var key0 = 1
        if((p0 as ITask).isTaskCompleted){
            if(p0.isTaskAcquired){
                key0 = 3
            }
        }else{
            key0 = 2
        }

        var key1 = 1
        if((p1 as ITask).isTaskCompleted){
            if(p1.isTaskAcquired){
                key1 = 3
            }
        }else{
            key1 = 2
        }

        return compareValues(key0,key1)
    }
}
