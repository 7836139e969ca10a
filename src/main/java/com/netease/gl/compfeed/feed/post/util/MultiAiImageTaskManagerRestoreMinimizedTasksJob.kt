/*
 * Restores the tasks the user had minimized. It loads their server ids on Dispatchers.Default,
 * logs them, and rebuilds each task from its stored history. It then looks each task up by server
 * id, marks it as a template-scene task and minimizes it again. Any id that yields no AiImageTask
 * after restoring is skipped without a log.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.post.ai.AiTaskScene
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 恢复历史缩小任务
internal suspend fun CoroutineScope.restoreMinimizedTasksJob() {
    // 加载已最小化任务的服务端 ID 列表
    val minimizedTaskIds: List<String> = withContext(Dispatchers.Default) {
        MultiAiImageTaskManager.loadMinimizedTaskIds()
    }
    LogUtil.i(
        Util.d(""), Util.d("") + minimizedTaskIds
    )
    // 根据 ID 列表恢复任务
    minimizedTaskIds.forEach { serverTaskId ->
        MultiAiImageTaskManager.restoreTaskFromHistory(serverTaskId)
        (MultiAiImageTaskManager.getTaskByServerId(serverTaskId) as? AiImageTask)?.let { task ->
            task.aiTaskScene = AiTaskScene.TEMPLATE
            task.serverTaskId = serverTaskId
            MultiAiImageTaskManager.minimizeTask(task.localId)
        }
    }
}
