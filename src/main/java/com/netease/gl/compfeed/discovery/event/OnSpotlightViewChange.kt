package com.netease.gl.compfeed.discovery.event

/** The spotlight page was shown (true) or left; the discovery tabs refresh. */
class OnSpotlightViewChange(val isShow: Boolean)
