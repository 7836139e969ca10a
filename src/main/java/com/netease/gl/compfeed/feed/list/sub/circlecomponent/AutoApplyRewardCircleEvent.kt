package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class AutoApplyRewardCircleEvent(val squareId: String?, val appKey: String?, val roleId: String?, val server: String?) : CircleEvent
