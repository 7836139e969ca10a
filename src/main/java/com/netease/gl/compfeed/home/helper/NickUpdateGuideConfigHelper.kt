/*
 * Loads guide settings keyed by integer code from the JSON extension string of a remote app config
 * entry and serves lookups from that in-memory map. getGuideConfig returns null until
 * initGuideConfig has parsed a non-empty string.
 */
package com.netease.gl.compfeed.home.helper

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.JsonUtil

object NickUpdateGuideConfigHelper {

    private var mConfigsCache: Map<Int, GuideConfigEntity>? = null

    fun getGuideConfig(code: Int): GuideConfigEntity? {
        return mConfigsCache?.get(code)
    }

    fun initGuideConfig() {
        val appConfigEntity = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppContextHolder.getContext(), 266)
        try {
            mConfigsCache = if (appConfigEntity != null && appConfigEntity.extString?.isNotEmpty() == true) {
                JsonUtil.fromJson<Map<Int, GuideConfigEntity>>(appConfigEntity.extString, object : TypeToken<Map<Int, GuideConfigEntity>>() {})
            } else {
                null
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

}
