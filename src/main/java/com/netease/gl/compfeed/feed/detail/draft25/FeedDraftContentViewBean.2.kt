package com.netease.gl.compfeed.feed.detail.draft25

internal val PUSHING_CATEGORY = listOf(2, 20, 3)
