package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class UpdateActCurrencyEvent(val act: String) : CircleEvent
