package com.netease.gl.global

import com.effective.android.anchors.task.Task
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.global.task.MainProcessTask
import com.netease.xcrash.Util

class MainProcessMkeyUrsTask : Task(Util.d(""), true) {

    override fun run(name: String) {
        val application = BaseApplication.application
        MainProcessTask.run {
            initContext(application!!, application)
            mkeyUrsService.run()
        }
    }

}
