package com.netease.cloudmusic.reactnative.bundle.api

/**
 * Decides whether a task may enter the update queue.
 */
interface TaskChecker<T> {
    fun checkEnqueue(priorityTask: PriorityTask<T>): Boolean
}
