/*
 * Implements CompSettingSdk by forwarding each call to an object or activity inside the setting
 * module, so outside callers reach its screens and teen-mode helpers only through this interface.
 * setCompSettingRouter writes the given router into the shared SettingRouter.router property, so a
 * later call replaces the earlier router.
 */
package com.netease.gl.compsetting.compoent

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.netease.gl.compsetting.CompSettingRouter
import com.netease.gl.compsetting.CompSettingSdk
import com.netease.gl.compsetting.SettingRouter
import com.netease.gl.compsetting.activity.AboutActivity
import com.netease.gl.compsetting.activity.CommonSettingActivity
import com.netease.gl.compsetting.activity.GameCardManageActivity
import com.netease.gl.compsetting.activity.GameDownloadUpdateSettingActivity
import com.netease.gl.compsetting.activity.PushSettingActivity
import com.netease.gl.compsetting.activity.SettingsActivity
import com.netease.gl.compsetting.interfaces.ITeenModeInterceptor
import com.netease.gl.compsetting.utils.TeenModeGuideHelper
import com.netease.gl.compsetting.utils.TeenModeInterceptor

class CompSettingSdkImpl : CompSettingSdk {

    /**
     * Returns the TeenModeInterceptor singleton itself, so every call yields the same instance.
     */
    override fun teenModeInterceptor(): ITeenModeInterceptor = TeenModeInterceptor
    override fun setCompSettingRouter(compSettingRouter: CompSettingRouter) {
        SettingRouter.router = compSettingRouter
    }

    /**
     * Returns whatever TeenModeGuideHelper.checkShowGuideDialog decides for this activity; a
     * FragmentActivity is required here, not a plain Context.
     */
    override fun teenModeGuideHelperCheckShowGuideDialog(activity: FragmentActivity): Boolean = TeenModeGuideHelper.checkShowGuideDialog(activity)

    /**
     * Each start method passes the context unchanged to the matching activity's start helper, with
     * no checks of its own.
     */
    override fun startCommonSettingActivity(context: Context) {
        CommonSettingActivity.start(context)
    }

    override fun startGameDownloadUpdateSettingActivity(context: Context) {
        GameDownloadUpdateSettingActivity.start(context)
    }

    override fun startPushSettingActivity(context: Context) {
        PushSettingActivity.start(context)
    }

    override fun startAboutActivity(context: Context) {
        AboutActivity.start(context)
    }

    override fun startGameCardManagerActivity(context: Context) {
        GameCardManageActivity.start(context)
    }

    override fun startSettingActivity(context: Context) {
        SettingsActivity.start(context)
    }
}
