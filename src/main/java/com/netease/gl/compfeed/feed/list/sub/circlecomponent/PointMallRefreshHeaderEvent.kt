package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class PointMallRefreshHeaderEvent : CircleEvent
