/*
 * Turns the screen position found in the extra info map, plus a visible size, into a rectangle
 * kept as four ints: left, top, right, bottom.
 */
package com.netease.cloudmusic.lcp.meta

class LcpAreaInfo(extraInfo: Map<Any, Any?>, val visibleWidth: Int, val visibleHeight: Int) {
    companion object {
        const val RN_TEXT_SCREEN_X = "screenX"
        const val RN_TEXT_SCREEN_Y = "screenY"
        const val RN_TEXT_SCREEN_WIDTH = "screenWidth"
        const val RN_TEXT_SCREEN_HEIGHT = "screenHeight"
    }

    val areaPoint: IntArray

    /**
     * A missing screenX or screenY counts as 0. For example, x=10, y=20, width 100 and height 50
     * give [10, 20, 110, 70].
     */
    init {
        (extraInfo[RN_TEXT_SCREEN_X] as Int?).let {
            it ?: 0
        }.let { x ->
            (extraInfo[RN_TEXT_SCREEN_Y] as Int?).let {
                it ?: 0
            }.let { y ->
                //左上角与右下角坐标
                areaPoint = intArrayOf(x, y, x + visibleWidth, y + visibleHeight)
            }
        }
    }

    override fun toString(): String {
        return "LcpAreaInfo(visibleWidth=$visibleWidth, visibleHeight=$visibleHeight, leftTopScreenPoint=${areaPoint.contentToString()}})"
    }

}
