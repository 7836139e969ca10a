package com.netease.gl.serviceim.api


/**
 * Implemented by StickerUtil.
 */
interface IStickerUtil {
    fun escape(src: String): String?
}
