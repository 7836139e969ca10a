/*
 * Pairs an AI pet markdown content view bean with an integer type code.
 */
package com.netease.gl.coreim.event

import com.netease.gl.coreim.chat.common.attach.AiPetMarkdownContentViewBean

/**
 * The type is a plain Int that nothing here checks; the companion only names values 1 and 2.
 */
data class AiPetMsgUpdateEvent(val viewBean: AiPetMarkdownContentViewBean, val type: Int) {
    companion object {
        const val TYPE_UPDATE = 1

        const val TYPE_INTERRUPT = 2
    }
}
