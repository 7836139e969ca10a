package com.netease.gl.compfeed.feed.list.sub.circlecomponent

object VisitU5MapSystemMessageActivityCircleEvent : CircleEvent
