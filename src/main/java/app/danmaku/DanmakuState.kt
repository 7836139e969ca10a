/*
 * Immutable snapshot holding content identity, settings, playback, viewport and visibility, plus
 * optional fields that default to null. Changes are made through copy.
 */
package app.danmaku

data class DanmakuState(
    val type: String,
    val contentId: String,
    val settings: DanmakuSettings,
    val playback: DanmakuPlayback,
    val viewport: DanmakuViewport,
    val visible: Boolean,
    val notificationTarget: DanmakuNotificationTarget? = null,
    val columnId: String? = null,
    val isComic: Boolean? = null,
    val entryStrategy: DanmakuEntryStrategy? = null,
)
