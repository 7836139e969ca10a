package com.netease.gl.compfeed.feed.list.sub.circlecomponent

object OnBackgroundCircleEvent : CircleEvent
