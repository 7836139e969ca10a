/*
 * Event value pairing a markdown content view bean with an Int type code; data class gives value
 * equality.
 */
package com.netease.gl.coreim.event

import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean

data class BotP2PMsgUpdateEvent(
    val viewBean: BotP2PMarkdownContentViewBean,
    val type: Int,
) {
    companion object {
        const val TYPE_UPDATE: Int = 1
        const val TYPE_INTERRUPT: Int = 2
    }
}
