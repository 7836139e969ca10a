package com.netease.gl.selfv2

import kotlin.math.roundToInt

/** The self page header's layout arithmetic. */
object HeaderLayoutMath {

/** 头像尺寸按 80/66 比例缩放后取整。 */
fun scaleAvatarPx(avatarSizePx: Int): Int =
    (avatarSizePx.coerceAtLeast(0) * 80.0 / 66.0).roundToInt()

/**
 * 头部顶部内边距：普通列表 = 常规态导航内容高度 [navigationContentHeightPx] + 33dp；
 * 竖向宽屏 = 导航内容高度 + 按 500→90 比例缩放的内容宽度。
 */
fun computeHeaderPaddingPx(
    isWide: Boolean,
    contentWidthPx: Int,
    navigationContentHeightPx: Int,
    density: Float,
): Int {
    // Wide mode scales width by 90/500, so 500px gives 90 and 1000px gives 180. Otherwise it is
    // 33dp, which is 99px at density 3.
    val wideTailPx = if (isWide) contentWidthPx.coerceAtLeast(0) * 90f / 500f else 33f * density
    // Rounded only once after the sum, so the float tail isn't truncated early. A negative
    // navigation height counts as 0.
    return (
        navigationContentHeightPx.coerceAtLeast(0).toDouble() + wideTailPx
    ).roundToInt().coerceAtLeast(0)
}

/** 视口宽度相对 470dp 的比例，上限为 1。 */
fun clampViewportFraction(leftViewportDp: Float): Float =
    (leftViewportDp.coerceAtLeast(0f) / 470f).coerceAtMost(1f)

/** 按内容宽度相对 500dp 的比例缩放设计稿间距。 */
fun scaleContentWidthDp(contentWidthDp: Float, designGap: Float): Float =
    contentWidthDp.coerceAtLeast(0f) * designGap / 500f
}
