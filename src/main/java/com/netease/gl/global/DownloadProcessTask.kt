/*
 * Startup task that initializes DownloadProcessTasks with the application as both context
 * arguments, then runs appDirs, rxPlugin, httpDns and downloadService in that order.
 */
package com.netease.gl.global

import com.effective.android.anchors.task.Task
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.global.task.DownloadProcessTasks
import com.netease.xcrash.Util

class DownloadProcessTask : Task(Util.d("")) {

    override fun run(name: String) {
        val app = BaseApplication.getApplication()
        DownloadProcessTasks.run {
            initContext(app, app)
            appDirs.run()
            rxPlugin.run()
            httpDns.run()
            downloadService.run()
        }
    }
}
