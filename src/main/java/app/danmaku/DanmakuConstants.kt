/*
 * Holds string constants for the danmaku code. They are grouped as a module name, two extra-data
 * keys, a coordinate-space label and a content type, then event and method names, error codes, two
 * source values and a layout-change value. Every member is a const String, so it is inlined where
 * it is used.
 */
package app.danmaku

object DanmakuConstants {
    const val MODULE_NAME = "NativeDanmakuModule"
    const val EXTRA_DATA_KEY = "com.netease.gl.service.rn.extra.DANMAKU_HOST"
    const val EMOTICON_RESOLVER_KEY = "com.netease.gl.service.rn.extra.DANMAKU_EMOTICONS"
    const val COORDINATE_SPACE = "lynx-local-normalized"
    const val CONTENT_TYPE_FEED = "FEED"

    const val ATTACH = "attachDanmaku"
    const val DATA_CHANGED = "onDanmakuDataChanged"
    const val STATE_CHANGED = "onDanmakuStateChanged"
    const val PLAYBACK_CHANGED = "onDanmakuPlaybackChanged"
    const val MENU_DISMISSED = "onDanmakuMenuDismissed"
    const val SHOW_MENU = "showDanmakuMenu"
    const val RESOLVE_EMOTICONS = "resolveCommentEmoticons"

    /**
     * These are error code strings, and each one's value equals its constant name.
     */
    const val INVALID_ARGUMENT = "INVALID_ARGUMENT"
    const val HOST_UNAVAILABLE = "HOST_UNAVAILABLE"
    const val HOST_NOT_READY = "HOST_NOT_READY"
    const val CONTENT_MISMATCH = "CONTENT_MISMATCH"
    const val MENU_SHOW_FAILED = "MENU_SHOW_FAILED"
    const val TIMEOUT = "TIMEOUT"

    const val SOURCE_PRESET = "PRESET"
    const val SOURCE_USER = "USER"

    const val LAYOUT_CHANGED = "LAYOUT_CHANGED"
}
