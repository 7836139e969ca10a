/*
 * Computes the geometry and fade values for a card shrinking into, or growing out of, a
 * screen-edge strip. Elapsed milliseconds are turned into a 1-based 60 fps frame number, and the
 * two keyframes around that frame are blended linearly. The single-card path, sampleTransition,
 * maps the blended board width, height and y from the 402×874 board onto a blend between a source
 * rectangle and the edge rectangle. The multi-overlay path first turns the board width and height
 * into 0..1 fractions with sampleMultiAt; sampleMultiProgress then maps a width fraction to the
 * progress and transparency columns.
 */
package com.netease.gl.compfeed.widget

import android.graphics.RectF

/**
 * 过渡动画曲线：在 402×874 逻辑画板上按关键帧插值，再映射到屏幕矩形。
 */
object CardTransitionCurves {

    /**
     * Milliseconds per frame at 60 fps, about 16.667; elapsed time divided by this gives the
     * fractional keyframe index.
     */
    const val FRAME_MS: Float = 1000f / 60f

    /** 单卡过渡时长 */
    const val DURATION_MS: Long = 300

    /** 多浮层过渡时长 */
    const val MULTI_DURATION_MS: Long = 200

    /** 逻辑画板宽高 */
    private const val BOARD_W = 402f
    private const val BOARD_H = 874f

    /** 边缘条尺寸（dp） */
    const val EDGE_W_DP = 16.667f
    const val EDGE_H_DP = 72.667f
    /** 边缘条底部间距（dp） */
    const val EDGE_BOTTOM_MARGIN_DP = 154f

    const val MIN_RADIUS_DP = 12f
    const val MAX_RADIUS_DP = 50f

    /*
     * 关键帧表（60fps 帧序号），格式：[帧序号, 画板宽, 画板高, 画板 y, scrim, video, placeholder]
     */
    private val FRAMES: Array<FloatArray> = arrayOf(
        floatArrayOf(1f,   402f,    874f,    0f,       0.92f, 0.04f, 0f),
        floatArrayOf(4f,   328f,    730f,    72f,      0.68f, 0.22f, 0f),
        floatArrayOf(7f,   230f,    540f,    154f,     0.42f, 0.42f, 0f),
        floatArrayOf(10f,  142f,    360f,    238f,     0.22f, 0.66f, 0f),
        floatArrayOf(13f,  86f,     240f,    294f,     0.08f, 0.78f, 0.22f),
        floatArrayOf(15f,  52f,     164f,    326f,     0f,    0.28f, 0.72f),
        floatArrayOf(17f,  30f,     110f,    348f,     0f,    0.08f, 0.92f),
        floatArrayOf(19f,  16.667f, 72.667f, 359.333f, 0f,    0f,    1f),
    )
    /**
     * The board y runs from 0 on the first keyframe to 359.333 on the last; sampleTransition uses
     * this range to turn the blended y into a 0..1 chain for the vertical move.
     */
    private val Y_BOARD_START = FRAMES.first()[3]
    private val Y_BOARD_END = FRAMES.last()[3]

    /*
     * 多浮层过渡关键帧，格式：[帧序号, 宽, 高, 进度, 透明度]
     */
    private val MULTI_FRAMES: Array<FloatArray> = arrayOf(
        floatArrayOf(1f,   16.667f, 72.667f, 0f,   1.0f),
        floatArrayOf(4f,   54f,    80f,   0.18f, 0.72f),
        floatArrayOf(7f,   136f,   112f,  0.48f, 0.48f),
        floatArrayOf(10f,  230f,   140f,  0.78f, 0.18f),
        floatArrayOf(12f,  326f,   153f,  1.0f,  0.0f),
        floatArrayOf(13f,  326f,   153f,  1.0f,  0.0f),
    )

    /**
     * Normalizes a board size between the first MULTI_FRAMES row (16.667×72.667) and the last
     * (326×153), clamped to 0..1; a zero span gives 0. Example: width 136 gives
     * (136−16.667)/309.333 ≈ 0.386, and height 112 gives (112−72.667)/80.333 ≈ 0.490.
     */
    private fun boardToFraction(wBoard: Float, hBoard: Float): Pair<Float, Float> {
        val first = MULTI_FRAMES.first()
        val last = MULTI_FRAMES.last()
        val wSpan = last[1] - first[1]
        val hSpan = last[2] - first[2]
        val fw = if (wSpan > 0f) ((wBoard - first[1]) / wSpan).coerceIn(0f, 1f) else 0f
        val fh = if (hSpan > 0f) ((hBoard - first[2]) / hSpan).coerceIn(0f, 1f) else 0f
        return fw to fh
    }

    /**
     * 按进度 p 采样 (progressive, transparency)。
     */
    fun sampleMultiProgress(p: Float): Pair<Float, Float> {
        val progressive = p.coerceIn(0f, 1f)
        // Each segment's bounds come from the width fractions of its two rows. The first segment
        // with p ≤ its upper bound is blended. Example: p = 0 gives (0, 1.0). p ≈ 0.386 skips the
        // 0..0.121 segment, lands at the top of the next one with t = 1, and returns (0.48, 0.48).
        for (i in 0 until MULTI_FRAMES.size - 1) {
            val a = MULTI_FRAMES[i]
            val b = MULTI_FRAMES[i + 1]
            val pa = boardToFraction(a[1], a[2]).first
            val pb = boardToFraction(b[1], b[2]).first
            if (progressive > pb) continue
            val t = if (pb > pa) ((progressive - pa) / (pb - pa)).coerceIn(0f, 1f) else 0f
            val progressiveAttach = a[3] + (b[3] - a[3]) * t
            val transparency = a[4] + (b[4] - a[4]) * t
            return progressiveAttach to transparency
        }
        val last = MULTI_FRAMES.last()
        return last[3] to last[4]
    }

    /**
     * 按经过时间采样多浮层过渡关键帧。
     * elapsedMs 为从过渡开始的毫秒数（0 ~ MULTI_DURATION_MS）。
     * 返回当前画板宽高对应的 (宽进度, 高进度)。
     */
    fun sampleMultiAt(elapsedMs: Float): Pair<Float, Float> {
        // 200 ms clamps to frame 1 + 200/16.667 = 13, the last row. The while loop allows i up to
        // size−2, so the segment 12→13 is reachable; there the size stays 326×153 and the result
        // is (1, 1).
        val frameNum = 1f + elapsedMs.coerceIn(0f, MULTI_DURATION_MS.toFloat()) / FRAME_MS
        var i = 0
        while (i < MULTI_FRAMES.size - 2 && frameNum > MULTI_FRAMES[i + 1][0]) i++
        val a = MULTI_FRAMES[i]
        val b = MULTI_FRAMES[i + 1]
        val u = if (b[0] > a[0]) ((frameNum - a[0]) / (b[0] - a[0])).coerceIn(0f, 1f) else 0f
        val wBoard = a[1] + (b[1] - a[1]) * u
        val hBoard = a[2] + (b[2] - a[2]) * u
        return boardToFraction(wBoard, hBoard)
    }

    /**
     * Immutable per-frame result: the screen rectangle plus the scrim, video and placeholder blend
     * weights taken from columns 4 to 6 of FRAMES.
     */
    class TransitionFrame(
        val rect: RectF,
        private val radius: Float,
        val scrim: Float,
        val video: Float,
        val placeholder: Float,
    )

    fun sampleTransition(
        elapsedMs: Float,
        screenW: Float,
        screenH: Float,
        edge: RectF,
        source: RectF?,
    ): TransitionFrame {
        /**
         * Clamping to DURATION_MS caps the frame at 1 + 300/16.667 = 19, the last keyframe, so the
         * curve ends exactly on the edge geometry.
         */
        val fNum = 1f + elapsedMs.coerceIn(0f, DURATION_MS.toFloat()) / FRAME_MS
        var i = 0
        /**
         * Advances to the segment whose end frame is at or after fNum. Example: 100 ms gives fNum
         * 7, so i stops at 1, blending frames 4→7 with u = 1.
         */
        while (fNum > FRAMES[i + 1][0] && i < FRAMES.size - 2) i++
        val a = FRAMES[i]
        val b = FRAMES[i + 1]
        val u = if (b[0] > a[0]) ((fNum - a[0]) / (b[0] - a[0])).coerceIn(0f, 1f) else 0f
        val wB = a[1] + (b[1] - a[1]) * u
        val hB = a[2] + (b[2] - a[2]) * u
        val yB = a[3] + (b[3] - a[3]) * u
        /**
         * Each fraction is 0 on the first keyframe and 1 on the last, because the last row equals
         * the edge size and y. At 100 ms (board 230×540, y 154): yChain ≈ 0.429, xFrac =
         * 172/385.333 ≈ 0.446, yFrac = 334/801.333 ≈ 0.417.
         */
        val yChain = (yB - Y_BOARD_START) / (Y_BOARD_END - Y_BOARD_START)
        val xFrac = (BOARD_W - wB) / (BOARD_W - EDGE_W_DP)
        val yFrac = (BOARD_H - hB) / (BOARD_H - EDGE_H_DP)
        /**
         * With no source, the transition starts from a full-screen rectangle anchored at (0, 0).
         */
        val base = source ?: RectF(0f, 0f, screenW, screenH)
        val baseW = base.width()
        val baseH = base.height()
        val rectW = baseW + (edge.width() - baseW) * xFrac
        val rectH = baseH + (edge.height() - baseH) * yFrac
        /**
         * Left follows the width fraction, while top below follows the separate y chain, so
         * horizontal and vertical movement can progress at different rates.
         */
        val left = base.left + (edge.left - base.left) * xFrac
        // 竖直位置按画板 y 轨迹插值
        val top = base.top + (edge.top - base.top) * yChain
        val scrim = a[4] + (b[4] - a[4]) * u
        val video = a[5] + (b[5] - a[5]) * u
        val placeholder = a[6] + (b[6] - a[6]) * u
        /**
         * The radius steps linearly by keyframe index, not by time: (i + u)/7 of the way from 50
         * to 12. At 100 ms this is 2/7, giving about 39.1.
         */
        return TransitionFrame(
            rect = RectF(left, top, left + rectW, top + rectH),
            radius = MAX_RADIUS_DP + (MIN_RADIUS_DP - MAX_RADIUS_DP) * (i + u) / (FRAMES.size - 1),
            scrim = scrim,
            video = video,
            placeholder = placeholder,
        )
    }
}
