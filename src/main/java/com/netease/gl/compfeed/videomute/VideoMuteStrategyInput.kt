/*
 * Bundles the video params and the user's mute setting, which defaults to UNSET, as input for the
 * strategy.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.compfeed.utils.VideoParamLog

data class VideoMuteStrategyInput(
    val videoParamLog: VideoParamLog?,
    val userSetting: VideoMuteUserSetting = VideoMuteUserSetting.UNSET
)
