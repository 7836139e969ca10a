package com.netease.gl.compfeed.feed.list.sub.circlecomponent

object OnForegroundCircleEvent : CircleEvent
