package com.netease.gl.compfeed.circle.event

import androidx.annotation.ColorInt

class CircleDiscoveryBgColorEvent(@JvmField @ColorInt val color: Int)
