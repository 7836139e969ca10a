/*
 * Continues a vip check only when it passes, then combines the experience-card observable and the
 * vip-info observable with VipInfoCombiner.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class VipInfoOnVipCheck(private val squareId: String) : Function<Boolean, ObservableSource<out NeteaseVipInfoWrapper>> {

    override fun apply(result: Boolean): ObservableSource<out NeteaseVipInfoWrapper> {
        // A false result throws, which turns the stream into an error that a fallback like
        // VipInfoErrorFallback can catch downstream.
        if (!result) {
            throw IllegalStateException(Util.d(""))
        }
        return Observable.a1(NeteaseVipCache.getExperienceCardInfoObservable(squareId), NeteaseVipCache.getNeteaseVipInfo(), VipInfoCombiner(result))
    }

}
