package com.netease.gl.compfeed.event.tab

/** Gives a home tab another title and style. */
class TabStyleEvent(val tabId: String?, val title: String?, val style: Int)
