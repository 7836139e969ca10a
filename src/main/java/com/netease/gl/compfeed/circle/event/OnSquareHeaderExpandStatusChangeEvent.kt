package com.netease.gl.compfeed.circle.event

class OnSquareHeaderExpandStatusChangeEvent(val isExpand: Boolean)
