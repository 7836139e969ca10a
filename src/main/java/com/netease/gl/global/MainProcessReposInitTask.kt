/*
 * Main-process startup task that sets the context, hands MainProcessTask the profile stored by
 * ProcessStarter, then runs reposInitAction.
 */
package com.netease.gl.global

import com.effective.android.anchors.task.Task
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.global.task.MainProcessTask
import com.netease.xcrash.Util

class MainProcessReposInitTask : Task(Util.d("")) {

    override fun run(name: String) {
        val app = BaseApplication.getApplication()
        MainProcessTask.run {
            initContext(app, app)
            // This reads a lateinit field, so initOnMainProcess must have stored the profile
            // before this task runs, or the read throws.
            initProfile(ProcessStarter.profile)
            reposInitAction.run()
        }
    }

}
