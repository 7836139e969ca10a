/*
 * Declares the operations a game item can perform, from downloading and installing to launching,
 * sandbox launching and booking; download's URL and post-start task are optional.
 */
package com.netease.gl.service.base.gamecenter.interfaces

import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance

// 游戏行为
interface GameAction {
    // 安装
    fun install()

    // 下载
    fun download(downloadActionType: DownloadActionType, specificDownloadUrl: String? = "", taskAfterStartDownloading: Runnable? = null)

    // 启动
    fun launch()

    // 启动沙盒
    fun launchSandbox(sandboxLogEntrance: SandboxLogEntrance)

    // 预约
    fun book(bookActionType: BookActionType): Boolean

    // 显示确认下载弹窗
    fun showConfirmDownloadDialog()

    /**
     * Receives whether a download actually started; what it checks is left to the implementation.
     */
    fun checkStartZennoRio(downloadStarted: Boolean)
}
