package com.netease.gl.compfeed.match.event

/**
 * Posted when a match page's schedules are to be loaded again.
 */
class RefreshMatchEvent
