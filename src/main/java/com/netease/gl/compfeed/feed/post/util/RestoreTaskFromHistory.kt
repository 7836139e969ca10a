/*
 * Loads the history snapshot for a server task id on the IO dispatcher, then restores the local
 * task from it, or drops the task if no snapshot exists.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun restoreTaskFromHistory(task: AiImageTask, localId: String, serverTaskId: String) {
    val tag = Util.d("")
    val snapshot = withContext(Dispatchers.IO) { loadHistoryByServerId(serverTaskId) }
    if (snapshot == null) {
        LogUtil.w(tag, Util.d("") + serverTaskId)
        MultiAiImageTaskManager.removeTask(localId)
    } else {
        task.restoreFromHistory(snapshot)
        LogUtil.i(tag, Util.d("") + localId)
    }
    // Runs on both branches, so the active list reflects either the removal or the restore.
    MultiAiImageTaskManager.updateActiveTasksList()
}
