package com.netease.gl.compfeed.aiassistant.debug

/** Tells listeners when the debug message spacing changes. */
object MessageSpacingDebugger {

    private val listeners = LinkedHashSet<() -> Unit>()

    @JvmStatic
    fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    @JvmStatic
    fun removeListener(listener: () -> Unit) {
        listeners -= listener
    }
}
