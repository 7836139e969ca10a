/*
 * Deletes locally tracked AI generation tasks by removing each item's task id through
 * MultiAiImageTaskManager, synchronously, reporting through the callbacks before returning.
 */
package com.netease.gl.compfeed.feed.post.manager

import com.netease.gl.compfeed.feed.post.adapter.MyAIGenerationItem
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager

/**
 * 本地AI图片批量管理器
 */
class LocalAiImageBatchManager : BatchManageable<MyAIGenerationItem.AITaskItem> {
    
    override fun batchDelete(items: List<MyAIGenerationItem.AITaskItem>, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        if (items.isEmpty()) {
            onSuccess.invoke()
            return
        }
        
        // An exception stops the loop, so later items stay and earlier removals remain; onSuccess
        // runs only after every removal.
        try {
            // 删除本地任务
            items.forEach { item ->
                MultiAiImageTaskManager.removeTaskByServerId(item.taskId)
            }
            onSuccess.invoke()
        } catch (e: Exception) {
            onFailure.invoke(e)
        }
    }
    
    override fun getItemId(item: MyAIGenerationItem.AITaskItem): String? {
        return item.taskId
    }
}
