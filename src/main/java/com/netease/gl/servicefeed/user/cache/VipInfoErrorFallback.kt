/*
 * Turns any upstream error into a wrapper holding false and two nulls, so the stream carries on
 * instead of failing.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import io.reactivex.functions.Function

object VipInfoErrorFallback : Function<Throwable, NeteaseVipInfoWrapper> {

    override fun apply(throwable: Throwable): NeteaseVipInfoWrapper {
        return NeteaseVipInfoWrapper(false, null, null)
    }
}
