/*
 * Builds and starts anchors startup graphs for two kinds of process. Both entry points set up
 * StartupManager the same way, with debug off, one anchor, the shared TaskFactory and a task
 * graph. They differ only in the executor and the graph. initOnMainProcess also stores the profile
 * that MainProcessReposInitTask reads later.
 */
package com.netease.gl.global

import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.xcrash.Util
import com.effective.android.anchors.StartupManager
import com.effective.android.anchors.anchors
import com.effective.android.anchors.debuggable
import com.effective.android.anchors.graphics
import com.effective.android.anchors.sons
import com.effective.android.anchors.startUp
import com.effective.android.anchors.taskFactory
import com.effective.android.anchors.TaskGraph

object ProcessStarter {

    private const val TASK_MAIN_SYNC = "主进程同步任务"
    private const val TASK_MAIN_ASYNC_1 = "主进程异步任务1"
    private const val TASK_MAIN_ASYNC_2 = "主进程异步任务2"
    private const val TASK_NIM_MAIN = "聊天主进程任务"
    private const val TASK_FILE_DOWNLOADER = "文件下载任务"
    private const val TASK_GL_USR_INIT = ""
    private const val TASK_MKEY_USR_INIT = ""
    private const val TASK_REPOS_INIT = ""

    /**
     * Set only by initOnMainProcess, which initFileDownloadProcess never calls. Reading it before
     * it is set throws UninitializedPropertyAccessException.
     */
    internal lateinit var profile: GLAppProfile

    // Creates the startup task for a task name; unknown names get a task that does nothing.
    class TaskFactory : TaskGraph.Factory({ creator ->
        creator.a { name ->
            when (name) {
                Util.d("") -> MainProcessCoreTask()
                Util.d("") -> MainProcessPinYinTask()
                Util.d("") -> MainProcessGlideTask()
                Util.d("") -> MainProcessImTask()
                Util.d("") -> MainProcessGlUrsTask()
                Util.d("") -> MainProcessReposInitTask()
                Util.d("") -> MainProcessMkeyUrsTask()
                Util.d("") -> DownloadProcessTask()
                else -> EmptyTask()
            }
        }
    })

    /**
     * Starts a one-entry graph through getInstance() with no executor argument. No profile is
     * stored here, so a graph that reached MainProcessReposInitTask would throw on its profile
     * read.
     */
    fun initFileDownloadProcess() {
        StartupManager.getInstance().debuggable {
            false
        }.anchors {
            arrayOf(Util.d(""))
        }.taskFactory {
            TaskFactory()
        }.graphics {
            arrayOf(Util.d(""))
        }.startUp()
    }

    fun initOnMainProcess(profile: GLAppProfile) {
        // Assigned before startUp so the profile is already set when tasks start reading it.
        this.profile = profile
        // Passes the IO thread pool from DefaultExecutors as the executor, unlike
        // initFileDownloadProcess.
        StartupManager.getInstance(
            DefaultExecutors.getInstance().threadPoolIO()
        ).debuggable {
            false
        }.anchors {
            arrayOf(Util.d(""))
        }.taskFactory {
            TaskFactory()
        }.graphics {
            // Three top-level entries. The third heads a chain in which each sons call makes its
            // arguments run after its receiver, ending in three tasks that follow the chain's last
            // link.
            arrayOf(
                Util.d(""),
                Util.d(""),
                Util.d("").sons(
                    Util.d("").sons(
                        Util.d("").sons(Util.d(""), Util.d(""), Util.d(""))
                    )
                )
            )
        }.startUp()
    }


}
