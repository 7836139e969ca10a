package com.netease.gl.compfeed.circle.event

import androidx.annotation.ColorRes

class ChangeBackgroundEvent(@JvmField @ColorRes val colorResId: Int)
