/*
 * Pairs an on/off switch with a per-type on-screen limit.
 */
package app.danmaku

data class DanmakuEntryStrategy(
    val enabled: Boolean,
    val maxPerTypeOnScreen: Int,
)
