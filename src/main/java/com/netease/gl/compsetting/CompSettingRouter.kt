package com.netease.gl.compsetting

import android.app.Activity

/**
 * 设置组件需要宿主提供的页面判断
 */
interface CompSettingRouter {

    fun isWelcomeActivity(activity: Activity?): Boolean

    fun isAccountManagerActivity(activity: Activity?): Boolean
}
