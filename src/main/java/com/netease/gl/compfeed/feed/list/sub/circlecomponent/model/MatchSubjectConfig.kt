/*
 * Holds a top image string and an animation colour string, with value equality and hashing over
 * both.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.netease.xcrash.Util

data class MatchSubjectConfig(
    val topImage: String? = null,
    val liveAnimColor: String? = Util.d("") // 动效色彩
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is MatchSubjectConfig) {
            if (topImage != other.topImage) return false
            if (liveAnimColor != other.liveAnimColor) return false
            return true
        }
        return false
    }

    /**
     * topImage seeds the hash, or 0 when null, then liveAnimColor is added after a multiply by 31,
     * matching the two checks in equals.
     */
    override fun hashCode(): Int {
        var result = topImage?.hashCode() ?: 0
        result = 31 * result + (liveAnimColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${Util.d("")}$topImage${Util.d("")}$liveAnimColor)"
    }
}
