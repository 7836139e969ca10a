/*
 * Handles the failure path in the same way: a non-null error pair on a completed task is recorded
 * as a failed minimized task.
 */
package com.netease.gl.compfeed.feed.post.util

import androidx.lifecycle.Observer

internal class ErrorObserver<T>(
    private val task: AiImageTask,
    private val localId: String
) : Observer<Pair<String, String>?> {

    override fun onChanged(error: Pair<String, String>?) {
        if (error == null) return
        // The completion notice comes last, after the snapshot and the failure record are written.
        if (task.isComplete()) {
            MultiAiImageTaskManager.updateMinimizedTaskSnapshot(localId)
            MultiAiImageTaskManager.saveFailMinimizedTask(task)
            MultiAiImageTaskManager.notifyMinimizedTaskComplete(task)
        }
    }
}
