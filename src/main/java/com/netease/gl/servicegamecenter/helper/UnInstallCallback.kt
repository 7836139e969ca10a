/*
 * Callback that receives an uninstall result code: CODE_SUCCESS, CODE_NOT_INSTALL or CODE_ERROR.
 */
package com.netease.gl.servicegamecenter.helper

interface UnInstallCallback {

    fun onUnInstall(code:Int)
    companion object {
        val CODE_SUCCESS = 0
        val CODE_NOT_INSTALL = -1  // 未安装

        val CODE_ERROR = -2       // 出现异常
    }
}
