package com.netease.gl.compfeed.event.tab

/** Shows or hides the home tab bar. */
class TabBarStateEvent(val isShow: Boolean)
