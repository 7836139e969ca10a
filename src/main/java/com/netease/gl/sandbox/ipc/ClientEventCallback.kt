/*
 * Uninstall callback that posts an uninstall client event for the package held in msg, only on a
 * success code, subscribing on the Rx io scheduler.
 */
package com.netease.gl.sandbox.ipc

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.helper.UnInstallCallback

class ClientEventCallback(private val msg: String) : UnInstallCallback {
    override fun onUnInstall(resultCode: Int) {
        if (resultCode == UnInstallCallback.CODE_SUCCESS) {
            RepoHelper.getClientEventRepo()?.postUninstallEventWithPkgName(msg)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.subscribe()
        }
    }
}
