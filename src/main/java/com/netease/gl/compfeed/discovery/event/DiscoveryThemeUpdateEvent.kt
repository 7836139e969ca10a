package com.netease.gl.compfeed.discovery.event

/** The discovery tab's theme changed. */
class DiscoveryThemeUpdateEvent
