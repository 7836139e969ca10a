package com.netease.cloudmusic.jscruntime

/**
 * Area checks for the first-meaningful-paint measurement: rectangles are [left, top, right,
 * bottom] in screen pixels.
 */
class Alg2SolutionUtils {

    /**
     * True when the union of the rectangles covers at least coverRate of totalArea (overlaps
     * counted once).
     */
    fun isValidArea(rects: Array<IntArray>, totalArea: Long, coverRate: Double): Boolean {
        if (totalArea <= 0) {
            return false
        }
        return unionArea(rects) >= totalArea * coverRate
    }

    private fun unionArea(rects: Array<IntArray>): Long {
        val valid = rects.filter { it.size >= 4 && it[2] > it[0] && it[3] > it[1] }
        val xs = valid.flatMap { listOf(it[0], it[2]) }.distinct().sorted()
        var area = 0L
        for (i in 0 until xs.size - 1) {
            val left = xs[i]
            val right = xs[i + 1]
            // The vertical extents of the rectangles spanning this strip, merged.
            val spans = valid.filter { it[0] <= left && it[2] >= right }
                .map { it[1] to it[3] }
                .sortedBy { it.first }
            var covered = 0L
            var start = Int.MIN_VALUE
            var end = Int.MIN_VALUE
            for ((top, bottom) in spans) {
                if (top > end) {
                    if (end > start) covered += (end - start).toLong()
                    start = top
                    end = bottom
                } else if (bottom > end) {
                    end = bottom
                }
            }
            if (end > start) covered += (end - start).toLong()
            area += covered * (right - left)
        }
        return area
    }
}
