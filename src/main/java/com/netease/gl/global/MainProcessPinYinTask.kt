/*
 * Asynchronous main-process startup task that sets the application as context, then runs
 * pinYinService, emotionService, shareService and x5Service, each after the previous one returns.
 */
package com.netease.gl.global

import com.effective.android.anchors.task.Task
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.global.task.MainProcessTask
import com.netease.xcrash.Util

class MainProcessPinYinTask : Task(Util.d(""), true) {

    override fun run(name: String) {
        val app = BaseApplication.getApplication()
        MainProcessTask.run {
            initContext(app, app)
            pinYinService.run()
            emotionService.run()
            shareService.run()
            x5Service.run()
        }
    }

}
