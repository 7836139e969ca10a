package com.netease.gl.compfeed.videomute

import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * Turns the config entry into entrances: each visible item valid for this OS gives one entrance, its name
 * being the matched param and its value the expected value. Items with a blank name or value are skipped.
 */
class VideoMuteConfigParser {

    fun parse(entity: AppConfigEntity?): VideoMuteConfigResult {
        entity ?: return VideoMuteConfigResult.Missing
        if (entity.hidden) return VideoMuteConfigResult.Disabled
        val entrances = entity.itemList.orEmpty()
            .filter { !it.hidden && it.isOsValid }
            .mapNotNull { item ->
                val key = item.name?.trim()
                val value = item.value?.trim()
                if (key.isNullOrEmpty() || value.isNullOrEmpty()) null else VideoMuteEntrance(key, value)
            }
        return if (entrances.isEmpty()) {
            VideoMuteConfigResult.Disabled
        } else {
            VideoMuteConfigResult.Loaded(VideoMuteConfig(entrances))
        }
    }
}
