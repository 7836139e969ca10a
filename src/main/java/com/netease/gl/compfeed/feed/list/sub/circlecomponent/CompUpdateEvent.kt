package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class CompUpdateEvent(val data: Any?) : CircleAction
