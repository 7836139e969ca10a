package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class RefreshPreBuildGang : CircleEvent
