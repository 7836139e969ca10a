package com.netease.gl.compfeed.cache

/** The video streams a comic keeps playing in after its episode ends. */
enum class ComicContinueTargetStream {
    COMIC, ENTERTAINMENT_MIX
}
