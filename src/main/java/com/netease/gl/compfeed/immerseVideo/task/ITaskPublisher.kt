/*
 * Contract for a component that handles tasks for a square: it exposes the scene identifiers and
 * lets callers start, update, refresh and remove tasks, then release it.
 */
package com.netease.gl.compfeed.immerseVideo.task

import com.netease.gl.serviceact.bean.act.immerse.ITask

interface ITaskPublisher {
    fun getSquareId() :String?
    fun getActIds():List<String>?
    fun getStreamId():String?
    fun isPublicScene():Boolean
    fun startTask(squareId: String?,task: CTask)
    fun updateTaskState(squareId: String?,cTask: CTask)
    fun updateTask(squareId: String?,task: ITask)
    fun refreshTaskList(actId: String?,list: List<CTask>)
    fun removeTask(task: ITask)
    fun release()
}
