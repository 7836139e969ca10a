package com.netease.gl.compfeed.exoplayer.core

import com.netease.xcrash.Util

data class PlaybackSpeedSegment(val playSpeed: String, var playTime: Long, val entrance: String?) {

    // Play time is reported in seconds; the entrance is only added when known.
    fun toLogMap(): Map<String, Any> {
        return mutableMapOf<String, Any>(Pair(Util.d(""), playSpeed), Pair(Util.d(""), playTime / 1000f)).also {
            if (entrance != null) {
                it[Util.d("")] = entrance
            }
        }
    }

    override fun toString(): String {
        return Util.d("") + playSpeed + Util.d("") + playTime + Util.d("") + entrance
    }
}
