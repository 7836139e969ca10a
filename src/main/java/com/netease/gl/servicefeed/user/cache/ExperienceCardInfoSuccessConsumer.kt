/*
 * Handles a finished experience-card request for one square. It gives the card carried in the
 * result to the cache's expiry checker, then notifies the cache of the change, and finally clears
 * the in-flight entry in reqExperienceObservableMap. A null result still goes through both cache
 * calls, with a null card.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

class ExperienceCardInfoSuccessConsumer<T>(private val squareId: String?) : Consumer<GLResult<ExperienceCardInfo>?> {
    override fun accept(result: GLResult<ExperienceCardInfo>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 94264, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            return
        }
        // The checker is started before the notification, and both receive the same card value.
        NeteaseVipCache.startExpiredChecker(squareId, result?.specific)
        NeteaseVipCache.notifyExperienceChanged(squareId, result?.specific)
        // Removal happens last and only for a non-null squareId, the same as in the error
        // consumer.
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
