/*
 * Holds the user's danmaku display choices and turns them into a DanmakuSettings value.
 * normalized() clamps out-of-range numbers and replaces unknown speeds. resolveConfig() always
 * works on that normalized copy, so stored values outside the companion ranges never reach the
 * settings.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

data class DanmakuPreferences(
    // null 表示未设置，此时使用调用方传入的默认开关。
    val enabled: Boolean? = null,
    val opacityPercent: Int = DEFAULT_OPACITY_PERCENT,
    val speed: String = SPEED_NORMAL,
    val displayLines: Int = DEFAULT_DISPLAY_LINES,
    val fontLevel: Int = DEFAULT_FONT_LEVEL,
    val opacityCustomized: Boolean = false,
) {
    /** 将透明度、速度、行数和字号修正到有效范围内，其余字段保持不变。 */
    fun normalized(): DanmakuPreferences {
        // Clamps into 20..100, so 150 becomes 100 and 5 becomes 20. An unknown speed such as
        // "turbo" falls back to normal.
        val normalizedOpacity = opacityPercent.coerceIn(MIN_OPACITY_PERCENT, MAX_OPACITY_PERCENT)
        val normalizedSpeed = if (speed in SPEEDS) speed else DEFAULT_SPEED
        // fontLevel is capped at the number of font sizes, so 0 becomes 1 and 9 becomes 5. This
        // keeps the lookup in resolveConfig inside the list.
        return copy(
            opacityPercent = normalizedOpacity,
            speed = normalizedSpeed,
            displayLines = displayLines.coerceIn(MIN_DISPLAY_LINES, MAX_DISPLAY_LINES),
            fontLevel = fontLevel.coerceIn(MIN_FONT_LEVEL, FONT_SIZES_SP.size),
        )
    }

    /** 结合默认开关与场景开关，生成弹幕显示配置。 */
    fun resolveConfig(defaultEnabled: Boolean, sceneAllowed: Boolean): DanmakuSettings {
        val normalized = normalized()
        // A scene that disallows danmaku overrides everything. Otherwise an unset choice (null)
        // defers to defaultEnabled.
        val baseEnabled = sceneAllowed && (normalized.enabled ?: defaultEnabled)
        // Percent becomes a fraction, for example 60 gives 0.6f.
        val opacity = normalized.opacityPercent / 100f
        // Levels start at 1, so level 3 reads index 2, which is 16 sp.
        val fontSizeSp = FONT_SIZES_SP[normalized.fontLevel - 1]
        return DanmakuSettings(
            enabled = baseEnabled,
            opacity = opacity,
            speed = normalized.speed,
            displayLines = normalized.displayLines,
            fontLevel = normalized.fontLevel,
            fontSizeSp = fontSizeSp,
            opacityCustomized = normalized.opacityCustomized,
        )
    }

    companion object {
        const val MIN_OPACITY_PERCENT = 20
        const val MAX_OPACITY_PERCENT = 100
        const val DEFAULT_OPACITY_PERCENT = MAX_OPACITY_PERCENT

        const val SPEED_SLOW = "slow"
        const val SPEED_NORMAL = "normal"
        const val SPEED_FAST = "fast"
        val SPEEDS = listOf(SPEED_SLOW, SPEED_NORMAL, SPEED_FAST)
        const val DEFAULT_SPEED = SPEED_NORMAL

        const val MIN_DISPLAY_LINES = 1
        const val MAX_DISPLAY_LINES = 4
        const val DEFAULT_DISPLAY_LINES = 2

        const val MIN_FONT_LEVEL = 1
        const val DEFAULT_FONT_LEVEL = 3
        private val FONT_SIZES_SP = listOf(12, 14, 16, 18, 20)
    }
}
