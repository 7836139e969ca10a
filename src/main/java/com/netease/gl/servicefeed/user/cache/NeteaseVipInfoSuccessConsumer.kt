/*
 * Singleton success handler for the VIP-info request. It forwards the result's VIP info to
 * NeteaseVipCache.notifyVipInfoChanged and then clears the stored in-flight request.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

internal object NeteaseVipInfoSuccessConsumer: Consumer<GLResult<NeteaseVipInfo>?> {
    // Hot-patch redirect, set by Robust
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: GLResult<NeteaseVipInfo>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 94274, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null result still triggers a notification, with null info.
        NeteaseVipCache.notifyVipInfoChanged(t?.specific)
        // The request is cleared after notifying, the same as on the error path.
        NeteaseVipCache.reqNeteaseVipInfoObservable = null
    }

}
