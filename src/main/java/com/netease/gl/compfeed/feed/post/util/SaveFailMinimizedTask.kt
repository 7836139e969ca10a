/*
 * Appends a server task id to the failed-minimized list and persists the whole list as JSON in the
 * feed config cache under a per-user key.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

internal fun saveFailMinimizedTask(serverTaskId: String) {
    val taskList = MultiAiImageTaskManager.getFailMinimizedTasks().toMutableList()
    // A repeated id returns early, so a second call with the same id adds nothing and skips the
    // write.
    if (taskList.contains(serverTaskId))return
    taskList += serverTaskId
    LogUtil.i(Util.d(""), Util.d("") + serverTaskId)
    Sdks.serviceCacheSdk.feedConfig.putBlock(
        Util.d("") + RepoHelper.getUid(),
        JsonUtil.toJsonString(taskList)
    )
}
