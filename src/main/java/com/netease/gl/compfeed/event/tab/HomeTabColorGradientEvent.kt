package com.netease.gl.compfeed.event.tab

/** The home tab bar's colours while the pages are swiped between a light and a dark tab. */
class HomeTabColorGradientEvent(val bgColor: Int, val textColor: Int, val selectColor: Int)
