/*
 * Asynchronous main-process startup task: it sets the application as MainProcessTask's context,
 * then runs glUrsService, its single initializer, on whatever thread the startup library assigns.
 */
package com.netease.gl.global

import com.effective.android.anchors.task.Task
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.global.task.MainProcessTask
import com.netease.xcrash.Util

class MainProcessGlUrsTask : Task(Util.d(""), true) {

    override fun run(name: String) {
        val app = BaseApplication.getApplication()
        MainProcessTask.run {
            initContext(app, app)
            glUrsService.run()
        }
    }

}
