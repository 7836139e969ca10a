package com.netease.gl.compfeed.videomute

import com.netease.gl.serviceconfig.config.AppConfigEntity

/** Supplies the served config entry of the video mute feature, null when there is none. */
interface VideoMuteConfigProvider {
    val config: AppConfigEntity?
}
