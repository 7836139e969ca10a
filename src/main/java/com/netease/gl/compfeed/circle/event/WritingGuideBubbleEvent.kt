package com.netease.gl.compfeed.circle.event

class WritingGuideBubbleEvent(@JvmField val gameId: String?)
