package com.netease.gl.service.config.config

import android.content.Context
import com.netease.gl.serviceconfig.config.AppConfigEntity

/** Reads one app config by its key (see ConfigManager). */
object ConfigUtil {

    @JvmStatic
    fun getAppConfig(context: Context, key: Int): AppConfigEntity? {
        return ConfigManager.getConfigEntity(context, key)
    }
}
