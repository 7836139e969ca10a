package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class LoadDataWithAuthEvent(val squareId: String?, val auth: Boolean, val isSwitchAuth: Boolean = false) : CircleEvent
