/*
 * On a failed experience-card request, removes the pending entry for this square id from
 * NeteaseVipCache.reqExperienceObservableMap, so the map no longer holds that request.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ExperienceCardInfoErrorConsumer<T>(private val squareId: String?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 94266, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null squareId leaves the map untouched.
        squareId?.run {
            NeteaseVipCache.reqExperienceObservableMap.remove(squareId)
        }
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
