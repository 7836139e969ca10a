/*
 * Carries a progress value, default zero, from a source feed id to the current one.
 */
package com.netease.gl.compfeed.post.event

import com.meituan.robust.ChangeQuickRedirect

class SyncFeedMediaProgressEvent (val sourceFeedId:String?, val curFeedId:String?, val progress:Long? = 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
