/*
 * Holds live card defaults: a span count, a required column count and a 3,000 ms guide
 * auto-dismiss default. It also holds two process-wide maps from a string key to a mutable set of
 * string ids.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

private const val LIVE_CARD_SPAN_COUNT = 2
private const val LIVE_CARD_REQUIRED_COLUMNS = 4
private const val COMMUNITY_LIVE_TAG = "CommunityLiveCard"
private const val COMMUNITY_LIVE_GUIDE_AUTO_DISMISS_KEY = "community_live_guide_auto_dismiss_ms"
private const val DEFAULT_GUIDE_AUTO_DISMISS_MS = 3_000L
private const val ANONYMOUS_ACCOUNT_SCOPE = "anonymous"

internal val shownCommunityLiveGuideSquareIds = mutableMapOf<String, MutableSet<String>>()
internal val closedCommunityLiveSquareIds = mutableMapOf<String, MutableSet<String>>()
