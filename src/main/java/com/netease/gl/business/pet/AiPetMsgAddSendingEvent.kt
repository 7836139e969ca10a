/*
 * Event object that carries one IM message and exposes it as its only field.
 */
package com.netease.gl.business.pet

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.coreim.chat.common.interfaces.IMMessage

class AiPetMsgAddSendingEvent(val message: IMMessage) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
