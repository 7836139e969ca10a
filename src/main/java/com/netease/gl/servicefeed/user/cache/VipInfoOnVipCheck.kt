package com.netease.gl.servicefeed.user.cache

import com.netease.gl.servicefeed.user.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import vb.k_2
import vb.n_2
import yb.l_2

class VipInfoOnVipCheck(private val squareId: String) : l_2<Boolean, n_2<out NeteaseVipInfoWrapper>> {

    override fun apply(result: Boolean): n_2<out NeteaseVipInfoWrapper> {
        if (!result) {
            throw IllegalStateException(Util.d(""))
        }
        return k_2.a1(NeteaseVipCache.getExperienceCardInfoObservable(squareId), NeteaseVipCache.getNeteaseVipInfo(), VipInfoCombiner(result))
    }

}
