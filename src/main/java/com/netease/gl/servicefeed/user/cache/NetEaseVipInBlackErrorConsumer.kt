package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import yb.g_2

class NetEaseVipInBlackErrorConsumer(private val squareId: String) : g_2<Throwable> {

    override fun accept(throwable: Throwable?) {
        val liveData = NeteaseVipCache.getAndCreateIsVipLiveData(squareId)
        val spNeteaseVipUser = NeteaseVipCache.getSpNeteaseVipUser(squareId)
        LogUtil.d(Util.d(""), Util.d("") + spNeteaseVipUser)
        liveData.postValue(spNeteaseVipUser)
    }
}
