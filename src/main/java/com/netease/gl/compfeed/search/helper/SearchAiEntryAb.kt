package com.netease.gl.compfeed.search.helper

/**
 * The search page's AI entry as its AB test sets it ([SearchAbTestManager]): while the entry is
 * shown, the assistant opened from it may also be left by swiping back.
 */
object SearchAiEntryAb {

    data class Config(val allowEntrySwipe: Boolean)

    @JvmStatic
    fun getConfig(): Config = Config(allowEntrySwipe = SearchAbTestManager.getIntentStrategy().showEntry)
}
