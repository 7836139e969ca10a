package com.netease.gl.compfeed.feed.list.sub.circle.fragment

/**
 * How the community ad card sits above the dual-column feed: [marginDp] is its horizontal margin
 * when it spans two of four columns.
 */
enum class CommunityAdCardStyle(val marginDp: Float) {
    DEFAULT(12f),
    COMPACT(8f),
}
