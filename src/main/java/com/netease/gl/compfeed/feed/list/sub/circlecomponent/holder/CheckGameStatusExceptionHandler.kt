/*
 * Logs the exception message of a coroutine that failed uncaught under this handler, then hides
 * the holder's game action and ordered views.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckGameStatusExceptionHandler(key: CoroutineExceptionHandler.Key, private val holder: ComponentNewVersionHolder) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler  {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtil.d(Util.d(""), exception.message)
        // Both views are hidden together, so a failed status check shows neither an action button
        // nor an ordered label.
        holder.binding.tvGameAction.visibility = View.GONE
        holder.binding.tvOrdered.visibility = View.GONE
    }

}
