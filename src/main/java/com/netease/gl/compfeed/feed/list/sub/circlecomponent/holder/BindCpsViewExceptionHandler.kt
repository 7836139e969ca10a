/*
 * Coroutine exception handler for a joined star group item. Because it extends
 * AbstractCoroutineContextElement under CoroutineExceptionHandler.Key, it can be placed in a
 * coroutine context. Any uncaught failure there is logged, and the item's gameActionView is
 * hidden.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupJoinedBinding
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement

class BindCpsViewExceptionHandler(private val itemBinding: ItemComponentStarGroupJoinedBinding) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(context, exception),
                this,
                changeQuickRedirect,
                false,
                44922,
                arrayOf(CoroutineContext::class.java, Throwable::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The handler runs only when PatchProxy does not claim the call. exception.message may
            // be null and is passed to the logger as is.
            LogUtil.d(Util.d(""), exception.message)
            // Hiding the view means a failed coroutine leaves the item without its game action
            // button.
            itemBinding.gameActionView.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
