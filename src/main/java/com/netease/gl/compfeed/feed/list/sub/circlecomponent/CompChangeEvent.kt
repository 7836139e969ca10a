package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class CompChangeEvent(val squareId: String?, val componentType: Any?, val status: Any?, val extra: Any?) : CircleAction
