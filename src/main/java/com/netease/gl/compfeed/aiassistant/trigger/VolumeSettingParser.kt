package com.netease.gl.compfeed.aiassistant.trigger

/**
 * Whether the AI assistant's cold-start guide is on screen; other guides (the community live
 * card's) wait while it shows. A guide reports itself through [setColdStartGuideShowing]; this
 * program shows no such guide yet, so the flag stays false.
 */
object VolumeSettingParser {

    @Volatile
    private var coldStartGuideShowing = false

    fun setColdStartGuideShowing(showing: Boolean) {
        coldStartGuideShowing = showing
    }

    fun isColdStartGuideShowing(): Boolean = coldStartGuideShowing
}
