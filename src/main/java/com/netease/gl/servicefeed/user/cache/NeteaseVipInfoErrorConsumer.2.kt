package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import yb.g_2

object NeteaseVipInfoErrorConsumer : g_2<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtil.d(Util.d(""), Util.d("") + throwable.message)
        NeteaseVipCache.resetNeteaseInfo()
        NeteaseVipCache.isReqNeteaseVipInfo = false
    }
}
