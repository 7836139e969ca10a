package com.netease.gl.compfeed.creation.catalog.u5party.event

/** The map comments' sort order was switched (1 hot, 2 latest). */
class U5MapCommentSwitchEvent(val sortType: Int)
