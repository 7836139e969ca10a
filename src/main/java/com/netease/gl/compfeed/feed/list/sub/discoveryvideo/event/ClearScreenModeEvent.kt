package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

/**
 * The video stream's clear screen mode (only the video shown) was turned on ([enabled]) or off.
 */
class ClearScreenModeEvent(val enabled: Boolean)
