/*
 * When the check fails, it posts the value from getSpNeteaseVipUser for the square id instead, so
 * the is-vip LiveData still gets an answer.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class NetEaseVipInBlackErrorConsumer(private val squareId: String) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        // This is the same LiveData the success consumer posts to, so observers see one stream
        // whichever path runs.
        val liveData = NeteaseVipCache.getAndCreateIsVipLiveData(squareId)
        val spNeteaseVipUser = NeteaseVipCache.getSpNeteaseVipUser(squareId)
        LogUtil.d(Util.d(""), Util.d("") + spNeteaseVipUser)
        liveData.postValue(spNeteaseVipUser)
    }
}
