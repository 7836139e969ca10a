/*
 * Read-only video task settings: vibrate and beep switches plus a nullable task center URL.
 */
package com.netease.gl.compfeed.utils

interface IDiscoverVideoConfigHelper {

    fun isVideoTaskVibrateOpen(): Boolean
    fun isVideoTaskBeepOpen(): Boolean
    fun isVideoMilestoneTaskBeepOpen(): Boolean
    fun getIncentiveTaskCenterUrl(squareId: String?, from: String?): String?
}
