/*
 * Reasons the collect feedback bar was dismissed, each with a string value.
 */
package com.netease.gl.compfeed.collect

/**
 * 收藏反馈条收起原因。
 */
enum class CollectDismissReason(val value: String) {
    CLOSE("close"),
    TIMEOUT("timeout"),
    SWIPE("swipe"),
    UNCOLLECT("uncollect"),
    REPLACE("replace"),
    PAGE_HIDDEN("page_hidden")
}
