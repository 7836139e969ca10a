package com.netease.gl.business.home.privateteammessage

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

/**
 * Writes a user setting synchronously; meant to run on the database executor.
 */
object UpdateSettingRunnable : Runnable {
    override fun run() {
        RepoHelper.getUInfoRepo()?.updateSettingSync(Util.d(""), Util.d(""))
    }
}
