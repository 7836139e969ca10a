package com.netease.gl.service.sandbox

import android.content.Context
import android.content.Intent

/** 宿主交给沙盒的跳转：从沙盒中的游戏回到 App 首页 */
interface SandboxTalmeLinRouter {

    fun getWelcomeActivityIntent(context: Context): Intent
}
