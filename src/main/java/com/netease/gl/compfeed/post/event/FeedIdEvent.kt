package com.netease.gl.compfeed.post.event

class FeedIdEvent(val feedId: String?)
