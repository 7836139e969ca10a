package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class UpdateStartGroupJoinApplyCountEvent(val squareId: String) : CircleEvent
