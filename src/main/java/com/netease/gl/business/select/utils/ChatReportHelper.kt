package com.netease.gl.business.select.utils

/**
 * The chat messages picked as report evidence on the select-message screen: each one packed by
 * MessageEntityUtils.packMsgParams. The screen starts from the caller's earlier pick ("extension") and hands the
 * set back when it closes.
 */
object ChatReportHelper {

    @JvmField
    val selectMessage: MutableSet<String> = LinkedHashSet()

    /** Set once the user ticks or unticks a message on the screen. */
    @JvmField
    var hasChangeSelect: Boolean = false
}
