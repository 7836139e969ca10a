package com.netease.gl.app

import android.app.Activity
import com.netease.gl.compsetting.CompSettingRouter
import com.netease.gl.serviceaccount.account.activity.AccountManagerActivity
import com.netease.gl.ui.activity.welcome.WelcomeActivity

/**
 * desc  : [CompSettingRouter]实现
 */
class CompSettingRouterImpl internal constructor() : CompSettingRouter {

    override fun isWelcomeActivity(activity: Activity?): Boolean {
        return activity is WelcomeActivity
    }

    override fun isAccountManagerActivity(activity: Activity?): Boolean {
        return activity is AccountManagerActivity
    }
}
