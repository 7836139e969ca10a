package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import yb.g_2

class NetEaseVipInBlackConsumer(private val squareId: String) : g_2<Boolean> {

    override fun accept(result: Boolean?) {
        LogUtil.d(Util.d(""), Util.d("") + result)
        NeteaseVipCache.getAndCreateIsVipLiveData(squareId).postValue(result)
    }
}
