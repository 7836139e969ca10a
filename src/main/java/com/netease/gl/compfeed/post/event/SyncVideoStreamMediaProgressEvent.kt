/*
 * Carries a progress offset, default zero, for the current feed id.
 */
package com.netease.gl.compfeed.post.event

import com.meituan.robust.ChangeQuickRedirect

class SyncVideoStreamMediaProgressEvent (val curFeedId:String?, val progressOffset:Long? = 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
