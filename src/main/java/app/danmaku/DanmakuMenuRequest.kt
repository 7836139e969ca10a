/*
 * Requests a menu for one danmaku, anchored at a rectangle in a named coordinate space.
 */
package app.danmaku

data class DanmakuMenuRequest(
    val type: String,
    val contentId: String,
    val interactionId: String,
    val danmaku: DanmakuItem,
    val anchor: DanmakuRect,
    val coordinateSpace: String,
)
