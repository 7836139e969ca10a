/*
 * Singleton error handler for the VIP-info request. On any error, it only clears
 * NeteaseVipCache.reqNeteaseVipInfoObservable and leaves the cached VIP info as it was.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal object NeteaseVipInfoErrorConsumer : Consumer<Throwable>{
    // Hot-patch redirect, set by Robust
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 94276, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        // After this, the cache no longer holds the failed request Observable.
        NeteaseVipCache.reqNeteaseVipInfoObservable = null
    }
}
