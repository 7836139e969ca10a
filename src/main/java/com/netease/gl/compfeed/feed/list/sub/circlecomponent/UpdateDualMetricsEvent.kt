package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class UpdateDualMetricsEvent(val appKey: String?, val server: String?, val roleId: String?) : CircleEvent
