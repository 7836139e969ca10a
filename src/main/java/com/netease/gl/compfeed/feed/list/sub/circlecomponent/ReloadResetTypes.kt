/*
 * Holds a top-level read-only set of three component type strings that callers can test with
 * contains.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

val RESET_EVERY_RELOAD_TYPES: Set<String> = setOf(
    "VIDEO_HOME_PAGE_TOOL_BAR",
    "GIFT_PACKAGE_MODULE",
    "PLAYER_ESSENTIAL_V2_ACTIVITY_LIST"
)
