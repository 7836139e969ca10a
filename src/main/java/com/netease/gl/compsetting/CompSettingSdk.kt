/*
 * Declares what the settings component offers other modules: they hand it a router, get its
 * teen-mode helpers, and open its settings screens from a Context. Implementations supply all
 * behavior, and the interface holds no state.
 */
package com.netease.gl.compsetting

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.netease.gl.compsetting.interfaces.ITeenModeInterceptor

interface CompSettingSdk {

    /**
     * Gives the implementation the CompSettingRouter to route through; how it is stored is up to
     * the implementation.
     */
    fun setCompSettingRouter(compSettingRouter: CompSettingRouter)

    fun teenModeInterceptor(): ITeenModeInterceptor

    /**
     * 检查是否展示青少年模式引导弹窗
     * @return true-弹出弹窗
     */
    fun teenModeGuideHelperCheckShowGuideDialog(activity: FragmentActivity): Boolean


    /**
     * 启动设置界面
     */
    fun startSettingActivity(context: Context)

    /**
     * 启动关于界面
     */
    fun startAboutActivity(context: Context)


    /**
     * 启动推送设置界面
     */
    fun startPushSettingActivity(context: Context)

    /**
     * 启动游戏卡片管理界面
     */
    fun startGameCardManagerActivity(context: Context)

    /**
     * 启动常规设置界面
     */
    fun startCommonSettingActivity(context: Context)

    /**
     * 启动下载更新设置界面
     */
    fun startGameDownloadUpdateSettingActivity(context: Context)

}
