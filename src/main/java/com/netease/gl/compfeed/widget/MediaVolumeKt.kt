package com.netease.gl.compfeed.widget

/* 实际播放音量：用户静音时最终置 0，否则跟随 [mediaVolume] */
internal fun effectiveVolume(mediaVolume: Float, userMuted: Boolean): Float =
    if (userMuted) 0f else mediaVolume
