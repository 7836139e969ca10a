package com.netease.gl.servicefeed.user.cache

import com.netease.gl.servicefeed.user.proto.model.NeteaseVipInfoWrapper
import yb.l_2

object VipInfoErrorFallback : l_2<Throwable, NeteaseVipInfoWrapper> {

    override fun apply(throwable: Throwable): NeteaseVipInfoWrapper {
        return NeteaseVipInfoWrapper(false, null, null)
    }
}
