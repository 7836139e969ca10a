package com.netease.gl.compfeed.search.event

/** Asks the search page to run the current query again. */
class SearchAgainEvent
