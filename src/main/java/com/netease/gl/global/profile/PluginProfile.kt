/*
 * Profile whose initProfile runs the same ProcessStarter.initOnMainProcess setup as
 * MainAppProfile. It then calls DynamicRuntime.recoveryRuntime with the Application, which the
 * signature allows to be null.
 */
package com.netease.gl.global.profile

import android.app.Application
import com.netease.gl.app.GLAppProfileImp
import com.netease.gl.global.ProcessStarter
import com.tencent.shadow.dynamic.host.DynamicRuntime

class PluginProfile: GLAppProfileImp {

    constructor(processTag: String) : super(processTag)

    override fun initProfile(app: Application?) {
        ProcessStarter.initOnMainProcess(this)
        DynamicRuntime.recoveryRuntime(app)
    }
}
