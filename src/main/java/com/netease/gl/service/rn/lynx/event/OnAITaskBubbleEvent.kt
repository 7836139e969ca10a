/*
 * Event carrying a progress value and optional task info, turned into parameters by the inherited
 * toEventParam.
 */
package com.netease.gl.service.rn.lynx.event

import com.meituan.robust.ChangeQuickRedirect

class OnAITaskBubbleEvent (
        val progress: Int,
        val taskInfo: Any? = null
) : BaseGlobalEvent() {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
