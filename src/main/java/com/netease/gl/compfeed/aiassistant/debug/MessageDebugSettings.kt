package com.netease.gl.compfeed.aiassistant.debug

/** Debug switch of the chat's message bounds overlay; off in this build. */
object MessageDebugSettings {

    @JvmStatic
    fun isEnabled(): Boolean = false
}
