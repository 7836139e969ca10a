/*
 * Its pageId picks which RedPacketPlaceholderDialog closes; empty means every listening one.
 */
package com.netease.gl.compfeed.redpacket

import com.meituan.robust.ChangeQuickRedirect

class PlaceholderDialogDismissEvent(val pageId: String? = "") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
