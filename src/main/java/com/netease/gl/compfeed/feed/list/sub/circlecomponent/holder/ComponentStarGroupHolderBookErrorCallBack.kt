/*
 * Receives the result of a booking request for the star group holder. A successful status makes
 * the holder reload its task data. In every case the returned message is shown as a toast on the
 * holder's context.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicegamecenter.book.BookErrorCallBack

class ComponentStarGroupHolderBookErrorCallBack(private val holder: ComponentStarGroupHolder) :
    BookErrorCallBack {
    override fun bookErrorResult(status: Boolean, errMsg: String?) {
        // The Boolean is packed into the argument array as a byte, 1 for true and 0 for false,
        // while the declared type list still names Boolean.
        if (!PatchProxy.proxy(
                arrayOf<Any?>((if (status) 1 else 0).toByte(), errMsg),
                this,
                changeQuickRedirect,
                false,
                44940,
                arrayOf(Boolean::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            if (status) {
                holder.refreshTaskData()
            }
            // errMsg is shown on success too and may be null.
            ToastUtil.showToast(holder.context, errMsg)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
