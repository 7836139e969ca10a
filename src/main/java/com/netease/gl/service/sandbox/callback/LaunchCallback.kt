/*
 * Receives launch and install progress; errorCode defaults to 0 and msg to null.
 */
package com.netease.gl.service.sandbox.callback

interface LaunchCallback {

    fun onLaunchingOrInstalling()

    fun onLaunch(success: Boolean, msg: String? = null)

    fun onInstall(success: Boolean, errorCode: Int? = 0, msg: String? = null)

}
