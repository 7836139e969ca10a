package com.netease.gl.compfeed.post.ai

import androidx.lifecycle.LiveData

interface IMultiAiImageTaskManager {

    fun activeTasksLd(): LiveData<Map<String, IAiImageTask>>

    fun getTask(localId: String): IAiImageTask?

    fun getTaskByImagePath(imagePath: String?): IAiImageTask?

    fun getTaskByServerId(serverTaskId: String?): IAiImageTask?

    fun releaseTaskByScene(aiTaskScene: AiTaskScene)

    fun minimizedTaskSnapshotsLd(): LiveData<Map<String, MinimizedTaskSnapshot>>

    fun releaseTask(localId: String)
}
