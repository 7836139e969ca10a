package com.netease.gl.compfeed.search.helper

import com.netease.gl.serviceconfig.abtest.ABTestType

/**
 * The search page's AI entry as the AI-search AB test sets it: CONTROL ("off", the default) shows
 * neither the AI entry nor its guide bubble; "on" shows both.
 */
enum class AiSearchIntentStrategy(val value: String, val showEntry: Boolean, val showGuideBubble: Boolean) {
    CONTROL(ABTestType.TARGET_OFF, showEntry = false, showGuideBubble = false),
    ENABLED("on", showEntry = true, showGuideBubble = true);

    companion object {
        /** Unknown or missing targets read as CONTROL. */
        @JvmStatic
        fun fromValue(value: String?): AiSearchIntentStrategy =
            values().firstOrNull { it.value.equals(value?.trim(), ignoreCase = true) } ?: CONTROL
    }
}
