package com.netease.gl.global

import com.effective.android.anchors.task.b_2
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.global.task.MainProcessTask
import com.netease.xcrash.Util

class MainProcessPinYinTask : b_2(Util.d(""), true) {

    override fun run(name: String) {
        val application = BaseApplication.application
        MainProcessTask.run {
            initContext(application!!, application)
            pinYinService.run()
            emotionService.run()
            shareService.run()
            x5Service.run()
        }
    }

}
