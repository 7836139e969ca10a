package com.netease.gl.compfeed.search.event

/** A search filter changed, so the page's entrance type is logged anew. */
class UpdateSearchIntoTypeEvent
