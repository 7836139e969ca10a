package com.netease.gl.compfeed.circle.event

/** 底栏圈子入口被长按. */
class SwitchSquareLongClkEvent
