/*
 * Profile whose initProfile only calls ProcessStarter.initFileDownloadProcess, ignoring the
 * Application argument, and otherwise relies on GLAppProfileImp.
 */
package com.netease.gl.global.profile

import android.app.Application
import com.netease.gl.app.GLAppProfileImp
import com.netease.gl.global.ProcessStarter

class FileDownloaderProfile: GLAppProfileImp {
    constructor(processTag: String) : super(processTag)

    override fun initProfile(app: Application?) {
        ProcessStarter.initFileDownloadProcess()
    }
}
