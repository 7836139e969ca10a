package com.netease.gl.compfeed.search.event

/** The topic search page closed. */
class SearchTopicFinishEvent
