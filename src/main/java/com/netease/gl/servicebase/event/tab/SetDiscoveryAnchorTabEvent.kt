package com.netease.gl.servicebase.event.tab

/** Posted (sticky) with the tab that the discovery page is to open on, as the server's strategy names it. */
class SetDiscoveryAnchorTabEvent(val anchorTab: String?)
