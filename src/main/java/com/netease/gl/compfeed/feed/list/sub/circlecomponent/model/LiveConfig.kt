/*
 * Carries four nullable colour strings: three default to a Util.d result and previewBorderColor
 * defaults to null. equals and hashCode use exactly these four properties, so equal configs hash
 * alike.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.netease.xcrash.Util

data class LiveConfig(
    val enterButtonColor: String? = Util.d(""), // 进入直播间按钮色彩
    val anchorLiveAnimColor: String? = Util.d(""), // 头像直播态底色
    val previewOverlayColor: String? = Util.d(""),
    val previewBorderColor: String? = null, // 直播预告态环色彩
) {
    /**
     * Equal only when all four strings match, with two nulls counting as a match; any other type
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is LiveConfig) {
            if (enterButtonColor != other.enterButtonColor) return false
            if (anchorLiveAnimColor != other.anchorLiveAnimColor) return false
            if (previewOverlayColor != other.previewOverlayColor) return false
            if (previewBorderColor != other.previewBorderColor) return false
            return true
        }
        return false
    }

    /**
     * A null property adds 0 before each multiply-by-31 step.
     */
    override fun hashCode(): Int {
        var result = enterButtonColor?.hashCode() ?: 0
        result = 31 * result + (anchorLiveAnimColor?.hashCode() ?: 0)
        result = 31 * result + (previewOverlayColor?.hashCode() ?: 0)
        result = 31 * result + (previewBorderColor?.hashCode() ?: 0)
        return result
    }

    /**
     * Puts a Util.d result before each colour and ends with a closing parenthesis.
     */
    override fun toString(): String {
        return "${Util.d("")}$enterButtonColor${Util.d("")}$anchorLiveAnimColor${Util.d("")}$previewOverlayColor${Util.d("")}$previewBorderColor)"
    }
}
