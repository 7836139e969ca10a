package com.netease.gl.service.base.widget

import android.content.res.Resources
import android.util.TypedValue

import util.DimensionUtils

val Number.dp: Int
    get() = DimensionUtils.toInt(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics))

val Number.dpFloat: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(), Resources.getSystem().displayMetrics)
