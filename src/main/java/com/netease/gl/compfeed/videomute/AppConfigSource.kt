/*
 * Supplies the video mute config by fetching it from the registry's config service with the app
 * context on every read; nothing is cached.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity

class AppConfigSource : VideoMuteConfigProvider {
    override val config: AppConfigEntity?
        get() = ComponentRegistry.getInstance()
            .getConfigService()
            .getConfig(AppContextHolder.getContext(), 312)
}
