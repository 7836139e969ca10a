package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class CompStatusEvent(val info: Any?) : CircleAction
