package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.xcrash.Util

fun Int?.secondToMillisecond(): Long = (this?.toLong() ?: 0) * 1000

/**
 * Formats a number of seconds as hour/minute/second text; empty for null or negative input.
 */
fun Int?.secondToText(): String {
    if (this == null || this < 0) {
        return ""
    }
    val minuteSuffix = Util.d("")
    if (this >= 3600) {
        val h = this / 3600
        val m = this % 3600
        val hourSuffix = Util.d("")
        return if (m > 0) h.toString() + hourSuffix + m / 60 + minuteSuffix else h.toString() + hourSuffix
    } else if (this >= 60) {
        val m = this / 60
        val s = this % 60
        return if (s > 0) m.toString() + minuteSuffix + s else m.toString() + minuteSuffix
    } else {
        return this.toString()
    }
}

fun Long.formatMillisForHint(): String {
    val second = this / 1000
    return if (this <= 0) {
        Util.d("")
    } else if (this > 60000) {
        val min = second / 60
        val sec = second % 60
        "${min}:${if (sec < 10) "0$sec" else sec}"
    } else {
        "$second"
    }
}
