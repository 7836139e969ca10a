/*
 * Splits a remaining time in seconds into whole hours and leftover minutes.
 */
package com.netease.gl.servicegamecenter.proto

import kotlin.math.floor

class GetSpecialZennoRioTimeResult(
    val remainTime: Long = 0
) {

    fun getRemainHour(): Int {
        return floor(remainTime / 60f / 60f).toInt()
    }

    fun getRemainMinute(): Long {
        // Keeps the fractional part of the hour and scales it by 60, truncating; 5400 gives 1.5
        // hours, so 30 minutes.
        return ((remainTime / 60f / 60f).toDouble().let { it - floor(it) } * 60).toLong()
    }
}
