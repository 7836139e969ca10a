package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class AuthChangeEvent(val squareId: String?, val hasAuth: Boolean, val isSwitchAuth: Boolean = false) : CircleAction
