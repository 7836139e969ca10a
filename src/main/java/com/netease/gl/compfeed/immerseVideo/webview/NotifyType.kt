package com.netease.gl.compfeed.immerseVideo.webview

/**
 * What a [Notify] asks of the transparent web page.
 */
enum class NotifyType {
    /** Open (or close) the task center: the data is a [TaskCenterData]. */
    TASK_CENTER
}
