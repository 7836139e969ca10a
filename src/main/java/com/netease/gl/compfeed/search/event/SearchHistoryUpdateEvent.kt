package com.netease.gl.compfeed.search.event

/** The stored search history changed. */
class SearchHistoryUpdateEvent
