package com.netease.gl.compfeed.home.helper

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.JsonUtil

object NickUpdateGuideConfigHelper {

    private var mConfigsCache: Map<Int, NickUpdateGuideConfig>? = null

    /**
     * Returns null until initGuideConfig has parsed a config, or when the parsed map has no entry
     * for this code.
     */
    fun findConfig(code: Int): NickUpdateGuideConfig? {
        return mConfigsCache?.get(code)
    }

    fun initGuideConfig() {
        val appConfigEntity = ComponentRegistry.getConfigComponent().getAppConfigManager()
            .getAppConfig(AppContextHolder.getContext(), 266)
        try {
            // An absent or empty ext clears the cache. If parsing throws, the assignment never
            // runs and the previous cache stays in place.
            mConfigsCache = if (appConfigEntity != null && appConfigEntity.ext != null && appConfigEntity.ext?.isNotEmpty() == true) {
                JsonUtil.fromJson<Map<Int, NickUpdateGuideConfig>>(appConfigEntity?.ext, object : TypeToken<Map<Int, NickUpdateGuideConfig>>() {})
            } else {
                null
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

}
