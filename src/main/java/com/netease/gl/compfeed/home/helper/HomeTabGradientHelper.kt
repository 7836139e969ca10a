/*
 * Computes tab-bar colors while the pager swipes between a dark-style tab and a light-style tab,
 * then posts them on the event bus. postHomeTabGradient picks background, text and selection
 * colors for each side from the tabs' styles, blends each pair by the swipe offset through
 * interpolateColor, and posts one HomeTabColorGradientEvent. No state is kept between calls.
 */
package com.netease.gl.compfeed.home.helper

import android.content.Context
import android.graphics.Color
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.event.tab.HomeTabColorGradientEvent
import com.netease.gl.glbase.util.EventbusUtil

object HomeTabGradientHelper {

    /**
     * 根据滑动位置插值颜色
     */
    private fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        // Alpha, red, green and blue are each split out as 8 bits and moved linearly by fraction,
        // truncated toward zero; red 0 to 255 at 0.5 gives 127.
        val startA = startColor shr 24 and 0xff
        val startR = startColor shr 16 and 0xff
        val startG = startColor shr 8 and 0xff
        val startB = startColor and 0xff

        val endA = endColor shr 24 and 0xff
        val endR = endColor shr 16 and 0xff
        val endG = endColor shr 8 and 0xff
        val endB = endColor and 0xff

        // Addition binds tighter than the infix shl, so each blended channel is shifted back into
        // place before the channels are or-ed together.
        return startA + ((endA - startA) * fraction).toInt() shl 24 or
                (startR + ((endR - startR) * fraction).toInt() shl 16) or
                (startG + ((endG - startG) * fraction).toInt() shl 8) or
                (startB + ((endB - startB) * fraction).toInt())
    }

    /**
     * 发送Tab指示器渐变颜色事件，用于动态调整指示器颜色
     * 根据当前tab和即将显示的tab的深色模式状态，实时计算并发送渐变颜色
     *
     * @param context 上下文
     * @param isCurrentDark 当前选中的tab是否为深色模式
     * @param isNextDark 即将选中的tab是否为深色模式
     * @param positionOffset 滑动偏移量（0-1）
     */
    fun postHomeTabGradient(
        context: Context,
        isCurrentDark: Boolean,
        isNextDark: Boolean,
        positionOffset: Float
    ) {
        // Only a swipe between tabs of differing style posts anything; equal styles post no event.
        if (isCurrentDark != isNextDark) {
            val res = context.resources

            // 定义深色模式和浅色模式的颜色
            val darkBgColor = Color.WHITE  // 深色模式背景色
            val lightBgColor = res.getColor(R.color.gl_color_text_17171B)

            val darkTextColor = res.getColor(R.color.white_alpha_40)  // 深色模式文字色
            val lightTextColor = res.getColor(R.color.gl_color_text_283248_alpha_50)

            val darkSelectColor = res.getColor(R.color.gl_color_black)  // 深色模式选中色
            // Zero is fully transparent black, so the selection color fades its alpha from or
            // toward the dark one.
            val lightSelectColor = 0

            // 根据tab状态确定目标颜色
            val endTextColor = if (isNextDark) darkTextColor else lightTextColor
            val startTextColor = if (isCurrentDark) darkTextColor else lightTextColor

            val endSelectColor = if (isNextDark) darkSelectColor else lightSelectColor
            val startSelectColor = if (isCurrentDark) darkSelectColor else lightSelectColor

            // Offset 0 gives the current tab's colors and offset 1 the next tab's.
            val bgColor = interpolateColor(
                startColor = if (isCurrentDark) darkBgColor else lightBgColor,
                endColor = if (isNextDark) darkBgColor else lightBgColor,
                fraction = positionOffset
            )
            val textColor = interpolateColor(
                startColor = startTextColor,
                endColor = endTextColor,
                fraction = positionOffset
            )
            val selectColor = interpolateColor(
                startColor = startSelectColor,
                endColor = endSelectColor,
                fraction = positionOffset
            )

            // The event carries background, text and selection colors in that order.
            EventbusUtil.post(
                HomeTabColorGradientEvent(
                    bgColor,
                    textColor,
                    selectColor
                )
            )
        }
    }
}
