package com.netease.gl.compfeed.videomute

/** What decided a video mute result: nothing, the user's own choice, or the experiment group. */
enum class VideoMuteDecisionSource {
    NONE,
    USER_SETTING,
    EXPERIMENT
}
