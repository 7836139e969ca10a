package com.netease.gl.compfeed.widget

/**
 * 浮窗动画计算用的纯函数。
 */
internal object FloatWebInterpolator {

    /**
     * 把 `expansion * travel` 按 `step - handle - shadow`（至少为 1）归一化，结果限制在 [0, 1]。
     */
    fun computeProgress(
        expansion: Float,
        travel: Float,
        step: Float,
        handle: Float,
        shadow: Float
    ): Float {
        val handledExpansionTravel = expansion * travel
        // For example expansion 0.5, travel 100, step 120, handle 10, shadow 10 gives 50 / 100 =
        // 0.5.
        val realStep = (step - handle - shadow).coerceAtLeast(1f)
        return (handledExpansionTravel / realStep).coerceIn(0f, 1f)
    }

    /**
     * 把 [local] 从 [0, 1] 映射到 [collapsedScale, 1]。
     */
    fun mapScale(local: Float, collapsedScale: Float): Float {
        // For example collapsedScale 0.8 and local 0.5 give 0.9.
        return collapsedScale + (1f - collapsedScale) * local.coerceIn(0f, 1f)
    }
}
