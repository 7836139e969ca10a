package com.netease.gl.compfeed.utils

/** Tells whether a circle runs the new incentive video task. */
interface IIncentiveTaskSwitchHelper {
    /** The last answer: the circle's id and whether it has the new task; null before the first. */
    fun getIsNewTaskLiveData(): Pair<String, Boolean>?
}
