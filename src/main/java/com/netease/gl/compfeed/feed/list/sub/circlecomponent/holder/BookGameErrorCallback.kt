/*
 * Relays a booking result to the game holder: on success it first calls the holder's bookSuccess,
 * then always toasts the returned message.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicegamecenter.book.BookErrorCallBack

class BookGameErrorCallback(private val holder: ComponentNewGameHolder): BookErrorCallBack {

    override fun bookErrorResult(success: Boolean, message: String?) {
        if (success) {
            holder.bookSuccess()
        }
        ToastUtil.showToast(holder.context, message)
    }

}
