package com.netease.gl.compfeed.circle2025.view

import android.content.res.Resources
import android.util.TypedValue

import kotlin.math.roundToInt

/**
 * dp 转 px（取整）
 */
val Number.dp: Int
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

/**
 * dp 转 px（浮点）
 */
val Number.dpFloat get() = run {
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}
