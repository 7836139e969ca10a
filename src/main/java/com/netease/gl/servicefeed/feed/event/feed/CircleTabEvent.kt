package com.netease.gl.servicefeed.feed.event.feed

/**
 * The circle tab of the home page was selected; click tells a user's tap from a programmatic switch.
 */
class CircleTabEvent(val click: Boolean)
