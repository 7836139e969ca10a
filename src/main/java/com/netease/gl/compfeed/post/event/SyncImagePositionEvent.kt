/*
 * Carries an image position for a feed id, plus an optional music-play flag defaulting to null.
 */
package com.netease.gl.compfeed.post.event

import com.meituan.robust.ChangeQuickRedirect

class SyncImagePositionEvent(val feedId: String?, val position: Int, val musicPlay: Boolean? = null) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
