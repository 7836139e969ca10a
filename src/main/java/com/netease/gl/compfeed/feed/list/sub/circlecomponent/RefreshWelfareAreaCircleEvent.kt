package com.netease.gl.compfeed.feed.list.sub.circlecomponent

/** Asks the welfare area of square [squareId] to load its rewards again. */
class RefreshWelfareAreaCircleEvent(val squareId: String?) : CircleEvent
