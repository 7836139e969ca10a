/*
 * Main-process startup task that sets the application as MainProcessTask's context and then runs
 * twenty-two initializers one after another, from componentSdkTask through pluginService, so each
 * starts only after the previous one returns.
 */
package com.netease.gl.global

import com.effective.android.anchors.task.Task
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.global.task.MainProcessTask
import com.netease.xcrash.Util

/**
 * No async flag is passed, so the Task default applies, unlike the tasks here that pass true.
 */
class MainProcessCoreTask : Task(Util.d("")) {

    override fun run(name: String) {
        val app = BaseApplication.getApplication()
        MainProcessTask.run {
            // Every main-process task in this package calls initContext before its services, so
            // whichever runs first sets the context.
            initContext(app, app)
            componentSdkTask.run()
            debugSdkTask.run()
            appDirs.run()
            lynxTask.run()
            httpDns.run()
            serverTime.run()
            runtimeDevice.run()
            appLife.run()
            componentView.run()
            pageLife.run()
            appLog.run()
            jsonLogTask.run()
            rxPlugin.run()
            nosService.run()
            crashService.run()
            ccService.run()
            compatService.run()
            mediaAV.run()
            httpDownloadTask.run()
            cacheCleaner.run()
            skinService.run()
            pluginService.run()
        }
    }

}
