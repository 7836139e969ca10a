package com.netease.gl.compfeed.feed.event

class SpotlightCategoryTabVisibleUpdateEvent(val isExpanded: Boolean)
