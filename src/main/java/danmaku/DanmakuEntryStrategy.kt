package danmaku

/**
 * 弹幕入场策略。
 *
 * @property [maxPerTypeOnScreen] 同屏每种类型的最大数量
 */
data class DanmakuEntryStrategy(
    val enabled: Boolean,
    val maxPerTypeOnScreen: Int
)
