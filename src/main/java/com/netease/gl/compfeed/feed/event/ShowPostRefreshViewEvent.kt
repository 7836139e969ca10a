/*
 * Carries three flags; the last two default to false when omitted.
 */
package com.netease.gl.compfeed.feed.event

class ShowPostRefreshViewEvent constructor(val showRefresh: Boolean, val showPost: Boolean = false, val showCpsBtn: Boolean = false)
