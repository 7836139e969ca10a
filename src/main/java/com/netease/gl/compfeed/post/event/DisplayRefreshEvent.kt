package com.netease.gl.compfeed.post.event

class DisplayRefreshEvent
