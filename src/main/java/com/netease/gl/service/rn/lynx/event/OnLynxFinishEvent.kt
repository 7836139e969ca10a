/*
 * Carries only a page tag and, unlike OnAITaskBubbleEvent, does not extend BaseGlobalEvent.
 */
package com.netease.gl.service.rn.lynx.event

import com.meituan.robust.ChangeQuickRedirect

/**
 * 通知lx落地页结束
 */
class OnLynxFinishEvent(val pageTag: String) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
