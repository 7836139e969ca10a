/*
 * Falls back to the feed detail page for the entry's feedId and uid when loading a type 3 feed
 * fails, then logs the throwable with Log.e.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

internal class FeedHistoryOpenErrorConsumer constructor(private val vh: GlDrawerFragment.Adapter.FeedHistoryVH, private val data: FeedHistoryEntity) : Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 58619, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            // The detail page is opened before logging. The error itself is not shown to the user.
            FeedDetailActivityVM.start(vh.context, data.feedId, data.uid)
            Log.e(Util.d(""), Util.d(""), throwable)
        }
    }
}
