package com.netease.gl.compfeed.search.event

/** A game query link was opened from a search result; url is the page to open. */
class GameQueryClickEvent(val type: Int, val url: String?)
