/*
 * Stores a rectangle as an origin plus a size, with every value a Double.
 */
package app.danmaku

data class DanmakuRect(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double,
)
