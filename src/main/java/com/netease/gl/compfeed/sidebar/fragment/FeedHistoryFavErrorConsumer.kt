/*
 * Passed as the onError handler, so RxJava does not raise OnErrorNotImplementedException; the
 * throwable is dropped and the icon and isFav stay unchanged.
 */
package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer

internal object FeedHistoryFavErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        // Failures are ignored.
    }
}
