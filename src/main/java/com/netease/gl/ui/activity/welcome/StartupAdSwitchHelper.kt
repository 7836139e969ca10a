/*
 * Reads config entry 91 and returns true only when its value equals an expected decoded string; a
 * missing entry falls back to a decoded default, which is compared in the same way.
 */
package com.netease.gl.ui.activity.welcome

import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util

/**
 * 启动页广告开关
 */
object StartupAdSwitchHelper {

    fun isSwitchOpen(): Boolean {
        val config = Sdks.serviceConfigSdk.configManager().getConfigEntity(
            AppProfile.getContext(), 91
        )
        return (config?.value ?: Util.d("")) == Util.d("")
    }
}
