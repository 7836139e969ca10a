/*
 * Reacts to image-info updates for one AI image task and finishes its minimized-task handling once
 * the task is complete.
 */
package com.netease.gl.compfeed.feed.post.util

import androidx.lifecycle.Observer
import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo

internal class AiImageObserver<T>(private val task: AiImageTask, private val localId: String) : Observer<AiImageInfo?> {

    override fun onChanged(info: AiImageInfo?) {
        if (info == null) return
        // Null info and incomplete tasks are ignored; otherwise the snapshot refresh, the success
        // upload attempt and the completion notice run in that order.
        if (task.isComplete()) {
            MultiAiImageTaskManager.updateMinimizedTaskSnapshot(localId)
            MultiAiImageTaskManager.tryUploadSuccessMinimizedTask(task, info)
            MultiAiImageTaskManager.notifyMinimizedTaskComplete(task)
        }
    }
}
