package com.netease.gl.service.nertc.util

import android.provider.Settings
import com.netease.gl.glbase.app.AppProfile

/** 是否可以显示语音房悬浮窗（系统的悬浮窗权限） */
object FloatWindowPermissionChecker {

    @JvmStatic
    fun checkFloatWindowPermission(): Boolean {
        return Settings.canDrawOverlays(AppProfile.getContext())
    }
}
