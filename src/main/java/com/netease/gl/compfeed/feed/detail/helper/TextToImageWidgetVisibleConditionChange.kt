package com.netease.gl.compfeed.feed.detail.helper

/** Told whether the feed detail's text-to-image card may show, each time the views it excludes change (FeedDetailTextToImageWidgetVisibleHelper). */
fun interface TextToImageWidgetVisibleConditionChange {
    fun onVisibleConditionChange(visible: Boolean)
}
