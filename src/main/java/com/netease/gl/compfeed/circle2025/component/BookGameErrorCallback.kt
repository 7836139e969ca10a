/*
 * Handles a booking error result by marking the holder's booking as succeeded when isNew is true,
 * then always toasting the message.
 */
package com.netease.gl.compfeed.circle2025.component

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicegamecenter.book.BookErrorCallBack

internal class BookGameErrorCallback(private val holder: RedBookNewGameHolderV2) : BookErrorCallBack {
    override fun bookErrorResult(isNew: Boolean, message: String?) {
        if (isNew) {
            holder.bookSuccess()
        }
        ToastUtil.showToast(holder.context, message)
    }
}
