package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class UpdateVipCurrencySignEvent(val act: String) : CircleEvent
