/*
 * Immutable event carrying one choice string, plus the companion's PatchProxy redirect slot.
 */
package com.netease.gl.serviceh5.event

import com.meituan.robust.ChangeQuickRedirect

class SharePostEvent(
    val choice: String
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
