package com.netease.gl.compfeed.utils

/** Why a live stream went on in the float window: EXIT_ROOM when its room page was left. */
enum class FloatLiveSource {
    EXIT_ROOM
}
