/*
 * Holds Runnables until the page is both visible and ready. enqueueVisibleTask runs a task at once
 * when the page is visible and stores it otherwise. onVisibleChanged(true) runs the stored tasks.
 * setReadyState(false) and destroy drop pending tasks, and tasks enqueued while not ready are
 * discarded.
 */
package com.netease.gl.service.base.util

class VisibleTaskExecutor(
    private var isPageVisible: Boolean = false
) {
    private var isReadyState: Boolean = true

    /**
     * Because this is a HashSet, a Runnable enqueued twice runs only once, and tasks do not run in
     * the order they were added.
     */
    private val pendingVisibleTasks: HashSet<Runnable> = HashSet()

    private fun clearPendingTasks() {
        if (pendingVisibleTasks.isNotEmpty()) {
            val ite = pendingVisibleTasks.iterator()
            while (ite.hasNext()) {
                ite.next()
                ite.remove()
            }
        }
    }

    private fun runVisibleTaskIfNeed() {
        synchronized(this) {
            if (isPageVisible && isReadyState) {
                val ite = pendingVisibleTasks.iterator()
                while (ite.hasNext()) {
                    val task = ite.next()
                    task.run()
                    // A task is removed only after it runs, so one that throws stays pending.
                    ite.remove()
                }
            }
        }
    }

    fun destroy() {
        isPageVisible = false
        clearPendingTasks()
    }

    fun enqueueVisibleTask(task: Runnable) {
        if (!isReadyState) {
            //not enable run mode, ignore
            return
        }
        if (isPageVisible) {
            task.run()
        } else {
            pendingVisibleTasks.add(task)
        }
    }

    fun onVisibleChanged(isVisible: Boolean) {
        if (isPageVisible == isVisible) {
            return
        }
        isPageVisible = isVisible
        runVisibleTaskIfNeed()
    }

    fun setReadyState(isEnableRun: Boolean) {
        isReadyState = isEnableRun
        if (!isReadyState) {
            clearPendingTasks()
        }
    }

}
