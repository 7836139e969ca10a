package com.netease.gl.compfeed.circle.event

import androidx.annotation.ColorInt

class SquareBackgroundChangedEvent(@JvmField @ColorInt val color: Int)
