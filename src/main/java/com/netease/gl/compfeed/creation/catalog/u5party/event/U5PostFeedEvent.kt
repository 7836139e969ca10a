package com.netease.gl.compfeed.creation.catalog.u5party.event

/** Asks the map detail page to post a feed about the map. */
class U5PostFeedEvent(val mapId: String?)
