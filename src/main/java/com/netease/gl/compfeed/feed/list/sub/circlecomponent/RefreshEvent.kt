package com.netease.gl.compfeed.feed.list.sub.circlecomponent

/** Asks the components of square [squareId] to load their data again. */
class RefreshEvent(val squareId: String?) : CircleEvent
