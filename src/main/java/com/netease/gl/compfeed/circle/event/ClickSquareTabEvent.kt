package com.netease.gl.compfeed.circle.event

/** 底栏圈子 Tab 被点击. */
class ClickSquareTabEvent
