package com.netease.gl.compfeed.discovery.event

/** The discovery page switched to the child tab at tabIndex. */
class DiscoveryChildTabCheckoutEvent(val tabIndex: Int)
